/*
 * Handles the Facebook native banner ad on the exit screen and falls back to an AdMob native ad
 * when it fails. On load it reveals the activity's ad area, inflates a banner layout into
 * adLayout, fills its texts and registers the clickable views with the ad. On error it initializes
 * MobileAds and starts an AdLoader whose ads go to GoogleNativeAdListener and whose failures go to
 * GoogleAdListener, both writing to the same ExitActivity views.
 */
package app.moreapp;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import ads.AdIds;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class ExitAdListener implements NativeAdListener {
    public final ExitActivity activity;

    public ExitAdListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // 0 is View.VISIBLE and 8 is View.GONE: the banner area and its bordered frame are shown
        // and the AdMob placeholder is hidden, before checking which ad loaded.
        this.activity.adLayout.setVisibility(0);
        this.activity.tempLayout.setVisibility(0);
        this.activity.adPlaceholder.setVisibility(8);
        this.activity.tempLayout.setBackgroundResource(R.drawable.ads_border);
        ExitActivity exitActivity = this.activity;
        NativeBannerAd nativeBannerAd = exitActivity.bannerAd;
        // Only the ad the activity currently holds is rendered; a callback for any other ad
        // returns here, though the visibility changes above have already been applied.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        exitActivity.adContainer = (LinearLayout) LayoutInflater.from(exitActivity).inflate(R.layout.small_native_fb_ads_layout, exitActivity.adLayout, false);
        exitActivity.adLayout.addView(exitActivity.adContainer);
        LinearLayout linearLayout = (LinearLayout) exitActivity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(exitActivity, nativeBannerAd, exitActivity.adLayout);
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) exitActivity.adContainer.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) exitActivity.adContainer.findViewById(R.id.native_ad_title);
        TextView textView2 = (TextView) exitActivity.adContainer.findViewById(R.id.native_ad_body);
        TextView textView3 = (TextView) exitActivity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView textView4 = (TextView) exitActivity.adContainer.findViewById(R.id.native_ad_call_to_action);
        // i10 is 4 (the View.INVISIBLE value) when bindTextViews returns false and 0
        // (View.VISIBLE) otherwise, and is handed with the call-to-action view to
        // collectClickableViews.
        int i10 = !AppUtils.bindTextViews(nativeBannerAd, textView, textView2, textView3) ? 4 : 0;
        ArrayList list = AppUtils.collectClickableViews(textView4, i10, nativeBannerAd, textView, textView4);
        // Registers the inflated container with the Facebook SDK, using the icon view for the ad
        // icon and the collected views as click targets.
        nativeBannerAd.registerViewForInteraction(exitActivity.adContainer, adIconView, list);
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        ExitActivity exitActivity = this.activity;
        int unused = ExitActivity.DEFAULT_VALUE;
        // The Facebook ad failed, so an AdMob native ad is loaded instead
        MobileAds.initialize(exitActivity, new AdsInitListener(exitActivity));
        AdLoader.Builder builder = new AdLoader.Builder(exitActivity, AdIds.nativeAdId);
        builder.forNativeAd(new GoogleNativeAdListener(exitActivity));
        AppUtils.loadAd(builder.withAdListener(new GoogleAdListener(exitActivity)).build());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
    }
}
