/*
 * Shows an AdMob native ad inside the BrowserFragment host whenever one finishes loading. The
 * previous ad is destroyed and the new one is stored on the host. A NativeAdView is then inflated
 * from ads_native_google, and the ad's icon, headline, body and call-to-action are bound to it.
 * The finished view replaces whatever the host's fallbackAdPlaceholder held, so each later load
 * swaps in a fresh ad.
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

public final class BrowserAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final BrowserFragment host;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        final BrowserFragment host = this.host;

        // Only one ad is held per host, so the old one is released before its reference is
        // overwritten.
        if (host.adMobAd != null) 
            host.adMobAd.destroy();
        
        host.adMobAd = ad;
        // Only the first load finds the placeholder GONE; it then shows the placeholder and hides
        // tempBigLayout. Later loads skip this because the placeholder is already visible.
        if (host.fallbackAdPlaceholder.getVisibility() == View.GONE) 
        {
            host.fallbackAdPlaceholder.setVisibility(View.VISIBLE);
            host.tempBigLayout.setVisibility(View.GONE);
       
        }
       
        // Inflated with a null parent because the view is added to the placeholder at the end.
        // Inflation goes through the static BrowserActivity.currentActivity.
        final NativeAdView adView = (NativeAdView) BrowserActivity.currentActivity.getLayoutInflater()
                .inflate(R.layout.ads_native_google, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        final MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView. getLayoutParams ();
        // Integer division sets the media height to a fifth of the host's screenHeight, for
        // example 2000 / 5 = 400 px, while the width fills the parent.
        params. height = host.screenHeight/5 ;
        params. width = ViewGroup. LayoutParams.MATCH_PARENT ;
        mediaView.setLayoutParams(params );
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // An ad without an icon has its icon view removed from layout with GONE.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppUtils.bindIcon(ad, (ImageView) adView.getIconView(), adView, 0);
        }
        // When bindHeadline returns null, the body is hidden with INVISIBLE, which keeps its
        // space. Otherwise the body view is shown and given the ad's body text.
        if (AppUtils.bindHeadline(ad, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(ad.getBody());
        }
        // A missing call-to-action hides its button but keeps its space.
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showCallToActionView(adView, 0)).setText(ad.getCallToAction());
        }
        // setNativeAd is called only after every asset view is assigned, so the SDK registers the
        // complete set of views.
        adView.setNativeAd(ad);
        // Clearing first leaves exactly one ad view in the placeholder.
        host.fallbackAdPlaceholder.removeAllViews();
        host.fallbackAdPlaceholder.addView(adView);
    }

    public BrowserAdListener(final BrowserFragment host) {
        this.host = host;
    }
}
