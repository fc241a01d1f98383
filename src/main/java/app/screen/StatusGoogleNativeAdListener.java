/*
 * Renders a Google native ad on the status screen. It destroys any ad the activity held and stores
 * the new one. It then hides exitTempLayout, shows exitAdPlaceholder and inflates a NativeAdView.
 * After binding the headline, body, icon and call to action, it places that view as the
 * placeholder's only child.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class StatusGoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    // Hold reference to the parent activity
    public final StatusAllDataActivity activity;

    // Constructor injection
    public StatusGoogleNativeAdListener(StatusAllDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The earlier ad is destroyed before the field is overwritten, so only the newest Google
        // native ad stays alive.
        NativeAd currentAd = this.activity.nativeAd;
        if (currentAd != null) {
            currentAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // The temporary layout is hidden and the placeholder shown before the new view is built.
        this.activity.exitTempLayout.setVisibility(View.GONE);
        this.activity.exitAdPlaceholder.setVisibility(View.VISIBLE);
        // The view is inflated without a parent; it joins exitAdPlaceholder once binding is
        // complete.
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A null from bindHeadline leaves the body INVISIBLE, keeping its space; otherwise the
        // body view is made visible and set to getBody().
        if (AppUtils.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }

        // A missing icon is removed with GONE, while a missing call to action below only turns
        // INVISIBLE.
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
        // setNativeAd runs after every asset view is registered and populated.
        adView.setNativeAd(nativeAd);
        // Clearing first keeps exactly one ad view in the placeholder after each load.
        this.activity.exitAdPlaceholder.removeAllViews();
        this.activity.exitAdPlaceholder.addView(adView);
    }
}
