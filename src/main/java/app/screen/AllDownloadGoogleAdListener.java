/*
 * Renders the fallback Google native ad on the downloads-list screen. It destroys any ad the
 * activity held and stores the new one. It then hides exitTempLayout and shows exitAdPlaceholder.
 * Finally it inflates a NativeAdView, binds the headline, body, icon and call to action, and
 * replaces the placeholder's contents with that view.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class AllDownloadGoogleAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AllDownloadActivity activity;

    public AllDownloadGoogleAdListener(AllDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The old ad is destroyed before it is replaced, so at most one Google native ad stays
        // alive for the activity.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        this.activity.exitTempLayout.setVisibility(View.GONE);
        this.activity.exitAdPlaceholder.setVisibility(View.VISIBLE);
        // The view is inflated with no parent because it is added to exitAdPlaceholder only after
        // binding.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // When bindHeadline returns null, the body is made INVISIBLE; otherwise the body view is
        // shown and given getBody().
        if (AppUtils.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }
        // A null icon collapses its view with GONE, while a null call to action below keeps its
        // space with INVISIBLE.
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
        // The ad is attached only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
        // Removing old children first means the placeholder holds a single ad view after each
        // load.
        this.activity.exitAdPlaceholder.removeAllViews();
        this.activity.exitAdPlaceholder.addView(adView);
    }
}
