/*
 * Applies the same rendering flow to SettingsFragment. When the Audience Network ad it was
 * registered for loads, it hides the placeholder layout, shows nativeAdContainer and fills an
 * inflated native layout with the ad's texts, media, icon and choices view. On error it requests a
 * Google Mobile Ads native ad, handing a loaded ad to DownloadAdListener and a failure to
 * SettingsAdFailureListener. SettingsFragment.loadSettingsData creates the ad, stores it in
 * facebookAd and attaches this listener.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import util.AppUtils;
import ads.AdIds;
import videodownloader.allhd.video.downloaderfast.R;

public class SettingsAdListener  implements NativeAdListener {
    public final SettingsFragment settingsFragment;

    public SettingsAdListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The placeholder is hidden and the container shown even when the callback belongs to an
        // older request, because this runs before the identity check.
        settingsFragment.tempBigLayout.setVisibility(View.GONE);
        settingsFragment.nativeAdContainer.setVisibility(View.VISIBLE);
        if (settingsFragment.facebookAd == null || settingsFragment.facebookAd != ad) {
            // Only the currently requested ad is shown
            return;
        }

        // Unregister last ad
        settingsFragment.facebookAd.unregisterView();


        // Add the Ad view into the ad container
        settingsFragment.nativeAdView = (LinearLayout) LayoutInflater.from(settingsFragment.getActivity()).inflate(R.layout.ads_native_fb, settingsFragment.nativeAdContainer, false);
        // Inflation uses the fragment's activity, while the AdOptionsView below uses the
        // fragment's context field; both exist only while the fragment is attached.
        settingsFragment.nativeAdContainer.addView(settingsFragment.nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = settingsFragment.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(settingsFragment.context, settingsFragment.facebookAd, settingsFragment.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = settingsFragment.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = settingsFragment.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = settingsFragment.nativeAdView.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        // The media view gets a fifth of screenHeight, which loadSettingsData takes from the
        // display metrics; for example, 2400 px gives 480 px, the same height the spacer receives.
        params.height = settingsFragment.screenHeight / 5;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;

        nativeAdMedia.setLayoutParams(params);
        TextView nativeAdSocialContext = settingsFragment.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = settingsFragment.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = settingsFragment.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = settingsFragment.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(settingsFragment.facebookAd.getAdvertiserName());
        nativeAdBody.setText(settingsFragment.facebookAd.getAdBodyText());
        nativeAdSocialContext.setText(settingsFragment.facebookAd.getAdSocialContext());
        // INVISIBLE keeps the button's slot in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(settingsFragment.facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(settingsFragment.facebookAd.getAdCallToAction());
        sponsoredLabel.setText(settingsFragment.facebookAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The title and the call-to-action are the only views registered as clickable; the media
        // and icon views are passed separately.
        settingsFragment.facebookAd.registerViewForInteraction(
                settingsFragment.nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The fallback reads settingsFragment.context, which onDetach sets to null, so it depends
        // on the fragment still being attached when the error arrives.
        AdLoader.Builder builder = new AdLoader.Builder(settingsFragment.context, AdIds.nativeAdId);
        builder.forNativeAd(new DownloadAdListener(settingsFragment));

        AdLoader adLoader = builder.
                withAdListener(new SettingsAdFailureListener(settingsFragment)).
                build();
        AppUtils.loadAd(adLoader);
    }

    /**
     * Click, impression and media-download callbacks are left empty.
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
