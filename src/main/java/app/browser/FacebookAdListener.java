/*
 * Handles the Facebook native banner that HistoryFragment requests. On load it builds the banner
 * view inside the fragment's ad container; on error it falls back to an AdMob native ad, which
 * HistoryNativeAdListener renders. All state lives in the fragment's fields: fbBannerAd,
 * fbAdContainer, adContainer and the loading and placeholder layouts.
 */
package app.browser;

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
import videodownloader.allhd.video.downloaderfast.R;

public class FacebookAdListener implements NativeAdListener {
    public final HistoryFragment historyFragment;

    public FacebookAdListener(HistoryFragment fragment) {
        historyFragment = fragment;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility changes run before the identity check below, so they apply even when
        // the loaded ad is not the fragment's current banner.
        historyFragment.adContainer.setVisibility(View.VISIBLE);
        historyFragment.loadingLayout.setVisibility(View.VISIBLE);
        historyFragment.adPlaceholder.setVisibility(View.GONE);
        historyFragment.loadingLayout.setBackgroundResource(R.drawable.ads_border);
        NativeBannerAd bannerAd = historyFragment.fbBannerAd;
        // Only the banner the fragment currently holds is rendered; a stale or different ad stops
        // here.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }
        // Inflated without attaching, with adContainer as the parent for layout params, then added
        // explicitly on the next line.
        historyFragment.fbAdContainer = (LinearLayout) LayoutInflater.from(HistoryFragment.activity)
                .inflate(R.layout.small_native_fb_ads_layout, historyFragment.adContainer, false);
        historyFragment.adContainer.addView(historyFragment.fbAdContainer);
        LinearLayout adChoicesContainer = (LinearLayout) historyFragment.fbAdContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(HistoryFragment.activity, bannerAd, historyFragment.adContainer);
        // Clearing first leaves exactly one AdOptionsView, at index 0, even if the layout already
        // held children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView iconView = (AdIconView) historyFragment.fbAdContainer.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) historyFragment.fbAdContainer.findViewById(R.id.native_ad_title);
        TextView bodyView = (TextView) historyFragment.fbAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredView = (TextView) historyFragment.fbAdContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView callToActionView = (TextView) historyFragment.fbAdContainer.findViewById(R.id.native_ad_call_to_action);
        // The visibility argument is View.VISIBLE or View.INVISIBLE, chosen by whether the text views
        // were bound.
        ArrayList clickableViews = AppUtils.collectClickableViews(
                callToActionView,
                AppUtils.bindTextViews(bannerAd, titleView, bodyView, sponsoredView) ? View.VISIBLE : View.INVISIBLE,
                bannerAd,
                titleView,
                callToActionView
        );
        // Registration comes after the views are filled; iconView is passed as the ad's icon view,
        // and only the collected views respond to clicks.
        bannerAd.registerViewForInteraction(historyFragment.fbAdContainer, iconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // fall back to an AdMob native ad
        MobileAds.initialize(HistoryFragment.activity, new HistoryAdInitListener(historyFragment));
        // AdIds.nativeAdId selects the AdMob unit; loaded ads go to HistoryNativeAdListener and
        // loader events go to AdMobListener.
        AdLoader.Builder builder = new AdLoader.Builder(HistoryFragment.activity, AdIds.nativeAdId);
        builder.forNativeAd(new HistoryNativeAdListener(historyFragment));
        AppUtils.loadAd(builder.withAdListener(new AdMobListener(historyFragment)).build());
    }
}
