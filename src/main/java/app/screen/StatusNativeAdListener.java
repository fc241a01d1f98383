/*
 * Listener for the status screen's Audience Network native ad. When that ad loads it shows the
 * exit ad container and fills a small native layout with the ad's assets and AdChoices view; when
 * it fails, it falls back to an AdMob native ad loaded with AdIds.nativeAdId, whose listeners fill
 * the screen instead. The activity's views and its bannerAd and adContainerLayout fields are
 * shared state read and written here. Click, impression and media events are ignored.
 */
package app.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;

import ads.AdIds;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class StatusNativeAdListener implements com.facebook.ads.NativeAdListener {
    // Reference to the activity
    public final StatusAllDataActivity activity;

    // Constructor injection
    public StatusNativeAdListener(StatusAllDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // No action implemented for media downloaded
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        Activity activeInstance = StatusAllDataActivity.activeInstance;
        // Fallback path: initialize the Mobile Ads SDK, then build a loader for AdIds.nativeAdId
        // with StatusGoogleNativeAdListener receiving the ad and StatusGoogleAdListener receiving
        // load events; the load starts without waiting for the init callback.
        MobileAds.initialize(this.activity, new StatusAdsInitListener(this.activity));
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, AdIds.nativeAdId);
        builder.forNativeAd(new StatusGoogleNativeAdListener(this.activity));
        AppUtils.loadAd(builder.withAdListener(new StatusGoogleAdListener(this.activity)).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Container and temporary layout become visible and the placeholder hidden for every
        // loaded ad, even one that is not bannerAd.
        this.activity.exitNativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.exitTempLayout.setVisibility(View.VISIBLE);
        this.activity.exitAdPlaceholder.setVisibility(View.GONE);
        this.activity.exitTempLayout.setBackgroundResource(R.drawable.ads_border);
        // Only the ad object held as the activity's bannerAd is rendered, so a callback for any
        // other ad only changes visibility.
        if (this.activity.bannerAd != null && this.activity.bannerAd == ad) {
            // Inflated with the container as parent for layout params but not attached, then added
            // on the next line.
            this.activity.adContainerLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.small_native_fb_ads_layout, this.activity.exitNativeAdContainer, false);
            this.activity.exitNativeAdContainer.addView(this.activity.adContainerLayout);
            LinearLayout adChoicesContainer = (LinearLayout) this.activity.adContainerLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.activity, this.activity.bannerAd, this.activity.exitNativeAdContainer);
            // Clearing the AdChoices slot first leaves a single options view at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) this.activity.adContainerLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_call_to_action);
            // VISIBLE when bindTextViews returns true, INVISIBLE otherwise; the value goes to
            // collectClickableViews with the call-to-action view.
            int visibility = AppUtils.bindTextViews(this.activity.bannerAd, nativeAdTitle, nativeAdBody, sponsoredLabel) ? View.VISIBLE : View.INVISIBLE;
            // The SDK then tracks clicks and impressions on the registered layout, icon and
            // clickable views.
            this.activity.bannerAd.registerViewForInteraction(this.activity.adContainerLayout, nativeAdIcon, AppUtils.collectClickableViews(nativeAdCallToAction, visibility, this.activity.bannerAd, nativeAdTitle, nativeAdCallToAction));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // No action implemented for ad click event
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // No action implemented for logging impression
    }
}
