/*
 * Renders an AdMob native ad into the exit screen's placeholder once the AdLoader built in
 * ExitAdListener.onError delivers it. It swaps the ad held by the activity, hides the Facebook
 * frame, inflates a NativeAdView, registers and fills its headline, body, icon and call-to-action
 * views, then attaches the ad and puts the view in the placeholder.
 */
package app.moreapp;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ExitActivity activity;

    public GoogleNativeAdListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed first, since once its reference is overwritten below the
        // activity no longer holds it.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        this.activity.tempLayout.setVisibility(8);
        this.activity.adPlaceholder.setVisibility(0);
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        // A null result from bindHeadline hides the body (4 is View.INVISIBLE, keeping its space);
        // otherwise the body is shown and given the ad's text.
        if (AppUtils.bindHeadline(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AppUtils.showBodyView(nativeAdView, 0)).setText(nativeAd.getBody());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            AppUtils.bindIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, 0);
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((TextView) AppUtils.showCallToActionView(nativeAdView, 0)).setText(nativeAd.getCallToAction());
        }
        // The asset views are assigned above before setNativeAd ties them to this ad;
        // removeAllViews then keeps a single ad view in the placeholder.
        nativeAdView.setNativeAd(nativeAd);
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(nativeAdView);
    }
}
