/*
 * Shows an Audience Network native banner ad on the more-apps screen, with a Google native ad as
 * its fallback. When the ad loads, it reveals the ad container, hides the placeholder, and
 * inflates the banner layout into the activity's nativeAdContainer. It then binds the text and
 * registers the clickable views. When the load fails, it builds a Google AdLoader whose loaded ad
 * goes to MoreAppGoogleAdListener, which swaps the same tempAdLayout and placeholderAdContainer
 * fields the other way. Both paths read and write the activity's public view fields, so those
 * views must exist before any callback arrives.
 */
package app.moreapp;

import android.view.LayoutInflater;
import android.view.View;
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
import videodownloader.allhd.video.downloaderfast.Activity.MoreAppActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class MoreAppFbAdListener implements NativeAdListener {
    /**
     * The activity whose public views and ad fields this listener reads and changes.
     */
    public final MoreAppActivity activity;

    public MoreAppFbAdListener(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Visibility switches before the ad check, so any load callback shows the bordered layout,
        // even for an ad that is not the activity's current one.
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.tempAdLayout.setVisibility(View.VISIBLE);
        this.activity.placeholderAdContainer.setVisibility(View.GONE);
        this.activity.tempAdLayout.setBackgroundResource(R.drawable.ads_border);
        NativeBannerAd loadedBannerAd = this.activity.nativeBannerAd;
        // Only the ad instance the activity currently holds gets bound; a callback for a replaced
        // or cleared ad stops after the visibility changes.
        if (loadedBannerAd != null && loadedBannerAd == ad) {
            MoreAppActivity moreAppActivity = this.activity;
            NativeBannerAd currentNativeBannerAd = moreAppActivity.nativeBannerAd;
            // The layout is inflated with attachToRoot false and then added explicitly, so it
            // takes layout params from nativeAdContainer without being attached twice.
            moreAppActivity.bottomContainer = (LinearLayout) LayoutInflater.from(moreAppActivity).inflate(R.layout.small_native_fb_ads_layout, moreAppActivity.nativeAdContainer, false);
            moreAppActivity.nativeAdContainer.addView(moreAppActivity.bottomContainer);
            LinearLayout adChoicesContainer = (LinearLayout) moreAppActivity.bottomContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(moreAppActivity, currentNativeBannerAd, moreAppActivity.nativeAdContainer);
            // The choices slot is cleared before the AdOptionsView goes in at index 0, so it holds
            // just this ad's options view.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = moreAppActivity.bottomContainer.findViewById(R.id.native_ad_icon);
            TextView txtTitle = moreAppActivity.bottomContainer.findViewById(R.id.native_ad_title);
            TextView txtDesc = moreAppActivity.bottomContainer.findViewById(R.id.native_ad_body);
            TextView textSponseredLabel = moreAppActivity.bottomContainer.findViewById(R.id.native_ad_sponsored_label);
            TextView btnInstall = moreAppActivity.bottomContainer.findViewById(R.id.native_ad_call_to_action);
            // The boolean from bindTextViews picks the visibility passed to collectClickableViews:
            // false gives INVISIBLE and true gives VISIBLE. The returned list is the set of views
            // that respond to clicks.
            ArrayList<View> nativeClickView = AppUtils.collectClickableViews(btnInstall,
                    !AppUtils.bindTextViews(currentNativeBannerAd, txtTitle, txtDesc, textSponseredLabel) ? View.INVISIBLE : View.VISIBLE, currentNativeBannerAd, txtTitle, btnInstall);
            // Registration ties the inflated layout, the icon and the clickable views to this ad,
            // so the SDK can track clicks and impressions on them.
            currentNativeBannerAd.registerViewForInteraction(moreAppActivity.bottomContainer, nativeAdIcon, nativeClickView);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to a Google native ad when the Facebook ad fails to load
        MoreAppActivity activity = this.activity;
        int adState = MoreAppActivity.initialAdState;
        // initialize runs on every fallback, but its completion callback is empty and the load
        // below starts at once without waiting for it.
        MobileAds.initialize(activity, new MoreAppInitListener(activity));
        // The loader sends a loaded native ad to MoreAppGoogleAdListener and a load failure to
        // MoreAppAdListener.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdIds.nativeAdId);
        builder.forNativeAd(new MoreAppGoogleAdListener(activity));
        AdLoader adLoader = builder.withAdListener(new MoreAppAdListener(activity)).build();
        AppUtils.loadAd(adLoader);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
