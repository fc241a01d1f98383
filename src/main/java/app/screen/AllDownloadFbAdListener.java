/*
 * Shows an Audience Network native banner ad on the downloads-list screen and falls back to a
 * Google native ad. When the ad loads, it reveals nativeAdContainer and exitTempLayout and hides
 * exitAdPlaceholder. It then inflates the banner layout into the activity's adContainer field,
 * binds the text and registers the click targets. When the load fails, it builds a Google AdLoader
 * whose result goes to AllDownloadGoogleAdListener, which reverses the exitTempLayout and
 * exitAdPlaceholder visibility. All state lives in the activity's public fields, which must be set
 * up before any callback fires.
 */
package app.screen;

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
import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class AllDownloadFbAdListener implements NativeAdListener {
    /**
     * The activity whose public container views and ad fields both callbacks change.
     */
    public final AllDownloadActivity activity;

    public AllDownloadFbAdListener(AllDownloadActivity allDownloadActivity) {
        this.activity = allDownloadActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility changes happen for any loaded ad, before the identity check below.
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        this.activity.exitTempLayout.setVisibility(View.VISIBLE);
        this.activity.exitAdPlaceholder.setVisibility(View.GONE);
        this.activity.exitTempLayout.setBackgroundResource(R.drawable.ads_border);
        NativeBannerAd loadedBannerAd = this.activity.nativeBannerAd;
        // Binding proceeds only when the callback's ad is the same object the activity holds in
        // nativeBannerAd; any other ad only gets the visibility changes above.
        if (loadedBannerAd != null && loadedBannerAd == ad) {
            AllDownloadActivity allDownloadActivity = this.activity;
            NativeBannerAd currentNativeBannerAd = allDownloadActivity.nativeBannerAd;
            // attachToRoot is false so the layout gets its params from nativeAdContainer; the
            // addView call below does the attaching.
            allDownloadActivity.adContainer = (LinearLayout) LayoutInflater.from(allDownloadActivity)
                    .inflate(R.layout.small_native_fb_ads_layout, allDownloadActivity.nativeAdContainer, false);
            allDownloadActivity.nativeAdContainer.addView(allDownloadActivity.adContainer);
            LinearLayout adChoicesContainer = (LinearLayout) allDownloadActivity.adContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(allDownloadActivity, currentNativeBannerAd, allDownloadActivity.nativeAdContainer);
            // Emptying the choices slot before inserting at index 0 keeps exactly one
            // AdOptionsView there.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = allDownloadActivity.adContainer.findViewById(R.id.native_ad_icon);
            TextView txtTitle = allDownloadActivity.adContainer.findViewById(R.id.native_ad_title);
            TextView txtDesc = allDownloadActivity.adContainer.findViewById(R.id.native_ad_body);
            TextView textSponseredLabel = allDownloadActivity.adContainer.findViewById(R.id.native_ad_sponsored_label);
            TextView btnInstall = allDownloadActivity.adContainer.findViewById(R.id.native_ad_call_to_action);
            // If bindTextViews returns false, INVISIBLE goes to collectClickableViews; if it
            // returns true, VISIBLE does. The returned list is the set of views that react to
            // clicks.
            ArrayList<View> nativeClickView = AppUtils.collectClickableViews(btnInstall,
                    !AppUtils.bindTextViews(currentNativeBannerAd, txtTitle, txtDesc, textSponseredLabel) ? View.INVISIBLE : View.VISIBLE, currentNativeBannerAd, txtTitle, btnInstall);
            // Registration links adContainer, the icon and the clickable views to this ad, so the
            // SDK can record its interactions.
            currentNativeBannerAd.registerViewForInteraction(allDownloadActivity.adContainer, nativeAdIcon, nativeClickView);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to a Google native ad when the Facebook ad fails to load
        AllDownloadActivity activity = this.activity;
        AllDownloadActivity instance = AllDownloadActivity.instance;
        // initialize is called on each failure, with an empty completion listener, and the load is
        // issued straight after without waiting.
        MobileAds.initialize(activity, new AllDownloadInitListener(activity));
        // A loaded ad is routed to AllDownloadGoogleAdListener and a failure to
        // AllDownloadAdListener.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdIds.nativeAdId);
        builder.forNativeAd(new AllDownloadGoogleAdListener(activity));
        AdLoader adLoader = builder.withAdListener(new AllDownloadAdListener(activity)).build();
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
