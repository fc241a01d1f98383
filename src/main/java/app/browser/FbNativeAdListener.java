/*
 * Fills the bookmark panel's ad area when a Facebook native banner ad loads, and falls back to a
 * Google Mobile Ads native ad when it fails. On load, it shows the container and bordered layout
 * and hides the placeholder. Only when the loaded ad is the same object as the panel's bannerAd
 * does it inflate the small banner layout, add the ad-choices view, bind the text views and
 * register the clickable views. On error it initializes Mobile Ads and builds an AdLoader for the
 * native ad id, with loaded-ad and listener callbacks that all act on the same panel. Click,
 * impression and media callbacks do nothing.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import ads.AdIds;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class FbNativeAdListener implements NativeAdListener {

    public final BookmarkFragment panel;

    public FbNativeAdListener(BookmarkFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The container and layout become visible even when the loaded ad does not match the
        // panel's bannerAd.
        FrameLayout frameLayout = this.panel.adContainer;
        frameLayout.setVisibility(View.VISIBLE);

        this.panel.exitTempLayout.setVisibility(View.VISIBLE);
        this.panel.exitAdPlaceholder.setVisibility(View.GONE);

        this.panel.exitTempLayout.setBackgroundResource(R.drawable.ads_border);

        NativeBannerAd bannerAd = this.panel.bannerAd;
        // An identity check, so an ad object other than the panel's current banner is never bound
        // into its views.
        boolean isAdLoaded = bannerAd != null && bannerAd == ad;

        if (isAdLoaded) {
            BookmarkFragment panel = this.panel;

            LayoutInflater layoutInflater = LayoutInflater.from(BookmarkFragment.browser);
            // It is inflated without attaching to the container, which lets the following addView
            // add it just once.
            panel.bannerLayout = (LinearLayout) layoutInflater
                    .inflate(R.layout.small_native_fb_ads_layout, panel.adContainer, false);

            panel.adContainer.addView(panel.bannerLayout);

            View layoutView = panel.bannerLayout;
            LinearLayout adChoicesLayout = layoutView.findViewById(R.id.ad_choices_container);

            BrowserActivity activity = BookmarkFragment.browser;
            AdOptionsView adOptionsView = new AdOptionsView(activity, bannerAd, panel.adContainer);
            // Clears the container first so that it holds a single options view.
            adChoicesLayout.removeAllViews();
            adChoicesLayout.addView(adOptionsView, 0);

            AdIconView iconViewRaw = (AdIconView) panel.bannerLayout.findViewById(R.id.native_ad_icon);

            View titleViewRawLocal = panel.bannerLayout.findViewById(R.id.native_ad_title);
            TextView titleViewLocal = (TextView) titleViewRawLocal;

            View bodyViewRawLocal = panel.bannerLayout.findViewById(R.id.native_ad_body);
            TextView bodyViewLocal = (TextView) bodyViewRawLocal;

            View sponsoredViewRawLocal = panel.bannerLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView sponsoredViewLocal = (TextView) sponsoredViewRawLocal;

            View callToActionViewRawLocal = panel.bannerLayout.findViewById(R.id.native_ad_call_to_action);
            TextView callToActionViewLocal = (TextView) callToActionViewRawLocal;

            // The returned flag picks the visibility handed on together with the call-to-action
            // view below.
            boolean hasAdText = AppUtils.bindTextViews(bannerAd, titleViewLocal, bodyViewLocal, sponsoredViewLocal);

            int visibility = hasAdText ? View.VISIBLE : View.INVISIBLE;

            ArrayList<View> viewsList = AppUtils.collectClickableViews(
                    callToActionViewLocal,
                    visibility,
                    bannerAd,
                    titleViewLocal,
                    callToActionViewLocal
            );

            // Registers the whole banner layout, with the icon view and the collected views as the
            // parts that respond to clicks.
            bannerAd.registerViewForInteraction(panel.bannerLayout, iconViewRaw, viewsList);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        BookmarkFragment panel = this.panel;
        OnInitializationCompleteListener listener = new MainAdInitListener(panel);
        // Initialization is started and the loader is built right after, in the same call.
        MobileAds.initialize(BookmarkFragment.browser, listener);

        // Native ads from this loader go to MainNativeAdListener, and load events go to
        // AdLoadListener, both for the same panel.
        AdLoader.Builder builder = new AdLoader.Builder(BookmarkFragment.browser, AdIds.nativeAdId);
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeListener = new MainNativeAdListener(panel);
        builder.forNativeAd(nativeListener);

        AdListener adListener = new AdLoadListener(panel);
        AppUtils.loadAd(builder.withAdListener(adListener).build());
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
