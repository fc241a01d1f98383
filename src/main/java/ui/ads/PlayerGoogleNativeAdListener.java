/*
 * Shows a loaded Google native ad in Video_player_activity's exit area. It destroys the previous
 * ad, swaps exitLayoutTemp for exitAdPlaceholder, and fills an inflated NativeAdView with
 * headline, body, icon and call to action. The filled view then replaces whatever the placeholder
 * held.
 */
package ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.R;

public class PlayerGoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Video_player_activity player;

    public PlayerGoogleNativeAdListener(Video_player_activity player) {
        this.player = player;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed before its reference is replaced, so only one native ad is
        // kept on the activity.
        NativeAd previousAd = this.player.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.player.nativeAd = nativeAd;
        // 8 is View.GONE and 0 is View.VISIBLE; the temporary exit layout gives way to the
        // placeholder.
        this.player.exitLayoutTemp.setVisibility(8);
        this.player.exitAdPlaceholder.setVisibility(0);
        NativeAdView nativeAdView = (NativeAdView) this.player.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        this.player.getClass();
        // Each child is registered so the ad view knows which view shows which asset.
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        // The body follows bindHeadline's result. A null result hides it (4 is INVISIBLE and keeps
        // its space); otherwise it is shown with the ad's body text.
        if (AppUtils.bindHeadline(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) AppUtils.showBodyView(nativeAdView, 0)).setText(nativeAd.getBody());
        }
        // A missing icon is removed from the layout (GONE); a missing call to action is only
        // hidden (INVISIBLE).
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            AppUtils.bindIcon(nativeAd, (ImageView) nativeAdView.getIconView(), nativeAdView, 0);
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((TextView) AppUtils.showCallToActionView(nativeAdView, 0)).setText(nativeAd.getCallToAction());
        }
        // The ad is attached after all assets are bound, then the placeholder is cleared so the
        // new view is its only child.
        nativeAdView.setNativeAd(nativeAd);
        this.player.exitAdPlaceholder.removeAllViews();
        this.player.exitAdPlaceholder.addView(nativeAdView);
    }
}
