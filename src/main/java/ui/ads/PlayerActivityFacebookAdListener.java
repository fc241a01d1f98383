/*
 * Does the Facebook native banner ad work for Video_player_activity. On load it shows adContainer
 * and exitLayoutTemp, hides exitAdPlaceholder, and builds the banner only when the loaded ad is
 * the activity's current bannerAd. On error it falls back to a Google native ad through the
 * Player-prefixed listeners in this package.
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
import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.R;

public class PlayerActivityFacebookAdListener implements NativeAdListener {
    public final Video_player_activity player;

    public PlayerActivityFacebookAdListener(Video_player_activity player) {
        this.player = player;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // 0 is View.VISIBLE and 8 is View.GONE; the temporary exit layout is shown and the Google
        // placeholder is hidden.
        this.player.adContainer.setVisibility(0);
        this.player.exitLayoutTemp.setVisibility(0);
        this.player.exitAdPlaceholder.setVisibility(8);
        this.player.exitLayoutTemp.setBackgroundResource(R.drawable.ads_border);
        Video_player_activity activity = this.player;
        NativeBannerAd nativeBannerAd = activity.bannerAd;
        // A callback for an Ad object other than the activity's bannerAd changes only the
        // visibilities above.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            activity.getClass();
            // Inflated without attaching and then added explicitly, so it takes adContainer's
            // layout params and is attached exactly once; the result is kept in bannerLayout.
            activity.bannerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.small_native_fb_ads_layout, activity.adContainer, false);
            activity.adContainer.addView(activity.bannerLayout);
            LinearLayout adChoicesContainer = (LinearLayout) activity.bannerLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.adContainer);
            // Emptied first so the container holds one options view, at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) activity.bannerLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_body);
            TextView nativeAdSponsoredLabel = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_call_to_action);
            // bindTextViews's result picks the call-to-action visibility: INVISIBLE when false,
            // VISIBLE when true. The returned list is what registerViewForInteraction treats as
            // clickable.
            ArrayList<View> clickableViews = AppUtils.collectClickableViews(nativeAdCallToAction, !AppUtils.bindTextViews(nativeBannerAd, nativeAdTitle, nativeAdSocialContext, nativeAdSponsoredLabel) ? View.INVISIBLE : View.VISIBLE, nativeBannerAd, nativeAdTitle, nativeAdCallToAction);
            // Registers bannerLayout with the icon view and the clickable list, so the banner's
            // clicks and impressions are handled by the ad SDK.
            nativeBannerAd.registerViewForInteraction(activity.bannerLayout, nativeAdIcon, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Video_player_activity activity = this.player;
        String directory = Video_player_activity.saveDirectory;
        activity.getClass();
        // The Google native ad is requested right after initialization starts, without waiting for
        // PlayerAdsInitListener.
        MobileAds.initialize(activity, new PlayerAdsInitListener(activity));
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdIds.nativeAdId);
        builder.forNativeAd(new PlayerGoogleNativeAdListener(activity));
        AppUtils.loadAd(builder.withAdListener(new PlayerGoogleAdListener(activity)).build());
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
