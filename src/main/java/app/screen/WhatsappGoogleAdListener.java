/*
 * Renders an AdMob native ad into WhatsappActivity's exit ad placeholder once it loads. It
 * destroys and replaces the activity's previous nativeAd, inflates a small ad layout, wires
 * headline, body, icon and call-to-action views, hides the pieces the ad lacks, and swaps the
 * result into the placeholder.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class WhatsappGoogleAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final WhatsappActivity activity;

    public WhatsappGoogleAdListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The old ad is destroyed before the field is overwritten, since no reference to it is
        // kept after that.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        this.activity.exitTempLayout.setVisibility(View.GONE);
        this.activity.exitAdPlaceholder.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // When bindHeadline returns null the body is hidden; otherwise the view returned by
        // showBodyView gets the body text.
        if (AppUtils.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(nativeAd.getBody());
        }
        // A missing icon is GONE and frees its space, while a missing call to action below is
        // INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppUtils.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view is registered, so the SDK can attach to them.
        adView.setNativeAd(nativeAd);
        // Clearing first keeps a single ad view in the placeholder across repeated loads.
        this.activity.exitAdPlaceholder.removeAllViews();
        this.activity.exitAdPlaceholder.addView(adView);
    }
}
