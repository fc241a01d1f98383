// Stand-in for AdMob's banner AdView: a FrameLayout that shows a plain text ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A destroyed banner calls its listener no more. */
    public void destroy() {
        adListener = null;
    }

    /**
     * A missing size is ignored and a missing unit id gives no fill, whereas AdMob throws
     * IllegalStateException unless both are set first.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (!MobileAds.hasFill(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
                return;
            }
            TextView text = new TextView(getContext());
            text.setText(NativeAd.HEADLINE);
            removeAllViews();
            addView(text);
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
