/*
 * Counterpart of the history ad listener for BookmarkFragment. It renders a loaded AdMob native ad
 * into exitAdPlaceholder and inflates through the static BookmarkFragment.browser. It also hides
 * exitTempLayout and fills the same small Google ad layout.
 */
package app.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.R;

public class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final BookmarkFragment fragment;

    public MainNativeAdListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The previous ad is destroyed before the new one is stored, so only one ad stays alive
        // per fragment.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
        }
        fragment.nativeAd = ad;
        fragment.exitTempLayout.setVisibility(View.GONE);
        fragment.exitAdPlaceholder.setVisibility(View.VISIBLE);

        // Inflated with a null parent because the view is added to exitAdPlaceholder only after it
        // is fully bound.
        NativeAdView adView = (NativeAdView) BookmarkFragment.browser.getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A null result from bindHeadline hides the body view rather than filling it.
        if (AppUtils.bindHeadline(ad, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showBodyView(adView, 0)).setText(ad.getBody());
        }

        // GONE for a missing icon collapses its space; the call to action below uses INVISIBLE and
        // keeps its space.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppUtils.bindIcon(ad, (ImageView) adView.getIconView(), adView, 0);
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppUtils.showCallToActionView(adView, 0)).setText(ad.getCallToAction());
        }

        // The ad is attached only after every asset view is set, and the placeholder is emptied so
        // a reload replaces the old view.
        adView.setNativeAd(ad);
        fragment.exitAdPlaceholder.removeAllViews();
        fragment.exitAdPlaceholder.addView(adView);
    }
}
