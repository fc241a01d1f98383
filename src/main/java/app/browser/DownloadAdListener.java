/*
 * Shows an AdMob native ad in the SettingsFragment owner whenever one loads. The old ad is
 * destroyed, the new one is kept on the owner, and a NativeAdView is built from ads_native_google
 * with the icon, headline, body and call-to-action filled in. That view then replaces the contents
 * of the owner's fallbackAdPlaceholder.
 */
package app.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;

public final class DownloadAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SettingsFragment owner;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        final SettingsFragment owner = this.owner;
        // The owner holds one ad at a time, so the earlier ad is released before it is replaced.
        if (owner.adMobAd != null) {
            owner.adMobAd.destroy();
        }
        owner.adMobAd = ad;
        // The first delivered ad reveals the placeholder and hides tempBigLayout. Once the
        // placeholder is visible, this branch is skipped.
        if (owner.fallbackAdPlaceholder.getVisibility() == View.GONE) {
            owner.fallbackAdPlaceholder.setVisibility(View.VISIBLE);
            owner.tempBigLayout.setVisibility(View.GONE);
        }
        // A null parent is used because the view is attached to the placeholder further down.
        NativeAdView adView = (NativeAdView) BrowserActivity.instance.getLayoutInflater().inflate(R.layout.ads_native_google, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // The media view is a fifth of the owner's screenHeight by integer division (1920 / 5 =
        // 384 px) and full parent width.
        params.height = owner.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppUtils.bindIcon(ad, (ImageView) adView.getIconView(), adView, 0);
        }
        // A null result from bindHeadline leaves the body INVISIBLE. Otherwise the body view is
        // shown with the ad's body text.
        if (AppUtils.bindHeadline(ad, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showCallToActionView(adView, 0)).setText(ad.getCallToAction());
        }
        // Binding the ad after all asset views are set lets the SDK track clicks on each of them.
        adView.setNativeAd(ad);
        // Removing old children keeps a single ad view in the placeholder.
        owner.fallbackAdPlaceholder.removeAllViews();
        owner.fallbackAdPlaceholder.addView(adView);
    }

    public DownloadAdListener(final SettingsFragment owner) {
        this.owner = owner;
    }
}
