/*
 * Renders the fallback Google native ad on the more-apps screen. It destroys the ad the activity
 * held before and stores the new one. It then hides the Audience Network layout and shows the
 * placeholder. Finally it inflates a NativeAdView, binds the headline, body, icon and call to
 * action, and swaps that view into placeholderAdContainer.
 */
package app.moreapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.MoreAppActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class MoreAppGoogleAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MoreAppActivity activity;

    public MoreAppGoogleAdListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed before the field is overwritten, so the activity keeps at
        // most one live Google native ad.
        NativeAd previousNativeAd = this.activity.nativeAd;
        if (previousNativeAd != null) {
            previousNativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        this.activity.tempAdLayout.setVisibility(View.GONE);
        this.activity.placeholderAdContainer.setVisibility(View.VISIBLE);
        // The view is inflated without a parent because it is added to the placeholder only at the
        // end, after binding.
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A null result from bindHeadline hides the body as INVISIBLE, which keeps its space;
        // otherwise the body view is shown and filled from getBody().
        if (AppUtils.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }
        // A missing icon uses GONE, so the row closes up; a missing call to action below uses
        // INVISIBLE and keeps its slot.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppUtils.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves exactly one ad view in the placeholder when a newer ad replaces an
        // older one.
        this.activity.placeholderAdContainer.removeAllViews();
        this.activity.placeholderAdContainer.addView(adView);
    }
}
