/*
 * Audience Network native ad listener for WhatsappActivity, with the same flow as the status
 * screen's listener: a load of the activity's bannerAd fills a small native layout inside
 * exitNativeAdContainer, and an error falls back to an AdMob native ad rendered by
 * WhatsappGoogleAdListener. Layout fields on the activity are read and replaced here. Click,
 * impression and media callbacks do nothing.
 */
package app.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;

import ads.AdIds;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class WhatsappNativeAdListener implements NativeAdListener {
    // Reference to the parent activity
    public final WhatsappActivity activity;

    // Constructor to inject the activity
    public WhatsappNativeAdListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility changes apply to every loaded ad; only the rendering below is limited
        // to bannerAd.
        this.activity.exitNativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.exitTempLayout.setVisibility(View.VISIBLE);
        this.activity.exitAdPlaceholder.setVisibility(View.GONE);
        this.activity.exitTempLayout.setBackgroundResource(R.drawable.ads_border);
        // Comparing by identity drops callbacks for any ad object other than the one the activity
        // currently holds.
        if (this.activity.bannerAd != null && this.activity.bannerAd == ad) {
            FrameLayout nativeAdPlaceholder = this.activity.exitNativeAdContainer;
            Activity activity = this.activity;
            // Not attached on inflate, so the container only supplies layout params; the view is
            // added on the next line.
            this.activity.adContainerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.small_native_fb_ads_layout, nativeAdPlaceholder, false);
            nativeAdPlaceholder.addView(this.activity.adContainerLayout);
            LinearLayout adChoicesContainer = (LinearLayout) this.activity.adContainerLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.activity, this.activity.bannerAd, nativeAdPlaceholder);
            adChoicesContainer.removeAllViews();
            // Removing old children first leaves exactly one AdChoices view, at index 0.
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) this.activity.adContainerLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_body);
            TextView nativeAdSponsoredLabel = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) this.activity.adContainerLayout.findViewById(R.id.native_ad_call_to_action);
            // 4 and 0 are View.INVISIBLE and View.VISIBLE; the value turns VISIBLE only when
            // bindTextViews returns true.
            int visibility = 4;
            if (AppUtils.bindTextViews(this.activity.bannerAd, nativeAdTitle, nativeAdBody, nativeAdSponsoredLabel)) {
                visibility = 0;
            }
            // The SDK then tracks clicks and impressions on the registered layout, icon and
            // clickable views.
            this.activity.bannerAd.registerViewForInteraction(this.activity.adContainerLayout, nativeAdIcon, AppUtils.collectClickableViews(nativeAdCallToAction, visibility, this.activity.bannerAd, nativeAdTitle, nativeAdCallToAction));
        }
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        int adsInitListener = WhatsappActivity.DEFAULT_TAB_INDEX;
        // Fallback: initialize Mobile Ads and load a native ad with AdIds.nativeAdId right away;
        // WhatsappGoogleAdListener renders it and WhatsappAdListener receives load events.
        MobileAds.initialize(this.activity, new WhatsappAdsInitListener(this.activity));
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, AdIds.nativeAdId);
        builder.forNativeAd(new WhatsappGoogleAdListener(this.activity));
        AppUtils.loadAd(builder.withAdListener(new WhatsappAdListener(this.activity)).build());
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Not implemented
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Not implemented
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Not implemented
    }
}
