/*
 * Renders an Audience Network native ad into the BrowserFragment's ad container once it loads. If
 * the load fails, it starts a Google Mobile Ads native request instead. It reads and writes the
 * fragment's public fields directly: loadingView, adContainer, facebookAd, nativeAdView, context
 * and screenHeight. The fragment must have stored the requested ad in facebookAd before the
 * callback fires, because only that exact object is rendered.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import util.AppUtils;
import ads.AdIds;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class MainAdListener implements NativeAdListener {
    public final BrowserFragment mainScreen;

    public MainAdListener(BrowserFragment mainScreen) {
        this.mainScreen = mainScreen;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The visibility changes happen before the identity check, so even a callback for a
        // superseded ad hides the loading view and reveals the container.
        mainScreen.loadingView.setVisibility(View.GONE);
        mainScreen.adContainer.setVisibility(View.VISIBLE);
        if (mainScreen.facebookAd == null || mainScreen.facebookAd != ad) {
            // Only the currently requested ad is shown
            return;
        }
        // Unregister last ad
        mainScreen.facebookAd.unregisterView();

        // Add the Ad view into the ad container
        mainScreen.nativeAdView = (LinearLayout) LayoutInflater.from(mainScreen.context).inflate(R.layout.ads_native_fb, mainScreen.adContainer, false);
        // The layout is inflated with attachToRoot set to false, so the container's layout params
        // apply, and it is attached explicitly here.
        mainScreen.adContainer.addView(mainScreen.nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = mainScreen.nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(mainScreen.context, mainScreen.facebookAd, mainScreen.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.AdIconView nativeAdIcon = mainScreen.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = mainScreen.nativeAdView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = mainScreen.nativeAdView.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        // The media view gets a fifth of the screen height at full width; for example, a 1920 px
        // tall screen gives 384 px.
        params.height = mainScreen.screenHeight / 5;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;

        nativeAdMedia.setLayoutParams(params);

        TextView nativeAdSocialContext = mainScreen.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = mainScreen.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = mainScreen.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = mainScreen.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(mainScreen.facebookAd.getAdvertiserName());
        nativeAdBody.setText(mainScreen.facebookAd.getAdBodyText());
        nativeAdSocialContext.setText(mainScreen.facebookAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(mainScreen.facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(mainScreen.facebookAd.getAdCallToAction());
        sponsoredLabel.setText(mainScreen.facebookAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action are passed as clickable views, so taps on the body
        // or social-context text are not routed to the ad.
        mainScreen.facebookAd.registerViewForInteraction(
                mainScreen.nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // On any Audience Network error, a Google Mobile Ads native request is built, using the
        // static BrowserActivity.instance as its context. BrowserAdListener receives a loaded ad
        // and BrowserAdFailureListener receives a failure.
        AdLoader.Builder builder = new AdLoader.Builder(BrowserActivity.instance, AdIds.nativeAdId);
        builder.forNativeAd(new BrowserAdListener(mainScreen));

        AdLoader adLoader = builder.
                withAdListener(new BrowserAdFailureListener(mainScreen)).
                build();
        AppUtils.loadAd(adLoader);
    }

    /**
     * Click, impression and media-download events need no handling for this screen.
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
