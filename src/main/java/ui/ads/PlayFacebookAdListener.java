/*
 * Shows Video_Play's Facebook native banner ad and falls back to a Google native ad when that ad
 * fails. On load it shows adLayout and tempLayout and hides adPlaceholder. Only when the loaded ad
 * is the activity's current bannerAd does it inflate the banner layout, add the ad choices view,
 * bind the text and register the views. On error it initializes MobileAds and builds an AdLoader
 * that routes the native ad to GoogleNativeAdListener and load events to GoogleAdFailureListener.
 */
package ui.ads;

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
import videodownloader.allhd.video.downloaderfast.Player.Video_Play;
import videodownloader.allhd.video.downloaderfast.R;

public class PlayFacebookAdListener implements NativeAdListener {
    public final Video_Play player;

    public PlayFacebookAdListener(Video_Play player) {
        this.player = player;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.player.adLayout.setVisibility(View.VISIBLE);
        this.player.tempLayout.setVisibility(View.VISIBLE);
        this.player.adPlaceholder.setVisibility(View.GONE);
        this.player.tempLayout.setBackgroundResource(R.drawable.ads_border);
        Video_Play activity = this.player;
        NativeBannerAd nativeBannerAd = activity.bannerAd;
        // The identity check means a callback for any other Ad object changes only the
        // visibilities set above.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            activity.getClass();
            // Inflated with attachToRoot false and then added explicitly, so it gets adLayout's
            // layout params and is attached once.
            activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.small_native_fb_ads_layout, activity.adLayout, false);
            activity.adLayout.addView(activity.adContainer);
            LinearLayout adChoicesContainer = (LinearLayout) activity.adContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.adLayout);
            // Clearing first leaves a single options view at index 0 even if the container already
            // held one.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) activity.adContainer.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) activity.adContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) activity.adContainer.findViewById(R.id.native_ad_body);
            TextView nativeAdSponsoredLabel = (TextView) activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) activity.adContainer.findViewById(R.id.native_ad_call_to_action);
            // bindTextViews's result sets the call-to-action visibility: false gives INVISIBLE and
            // true gives VISIBLE. The returned list becomes the clickable views registered below.
            ArrayList<View> clickableViews = AppUtils.collectClickableViews(nativeAdCallToAction, !AppUtils.bindTextViews(nativeBannerAd, nativeAdTitle, nativeAdSocialContext, nativeAdSponsoredLabel) ? View.INVISIBLE : View.VISIBLE, nativeBannerAd, nativeAdTitle, nativeAdCallToAction);
            // Registers the inflated container with its icon view and clickable list, so the
            // banner's clicks and impressions are handled by the ad SDK.
            nativeBannerAd.registerViewForInteraction(activity.adContainer, nativeAdIcon, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Video_Play activity = this.player;
        String path = Video_Play.downloadPath;
        activity.getClass();
        // The Google ad is requested right after initialization starts, without waiting for
        // AdsInitListener.
        MobileAds.initialize(activity, new AdsInitListener(activity));
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdIds.nativeAdId);
        builder.forNativeAd(new GoogleNativeAdListener(activity));
        AppUtils.loadAd(builder.withAdListener(new GoogleAdFailureListener(activity)).build());
    }

    /**
     * Click, impression and media-download events need no handling here.
     */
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
