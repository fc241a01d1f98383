// Stand-in for AdMob's NativeAd: a plain ad with fixed headline, body, call to action and icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    public static final String HEADLINE = "Test Ad";

    public String getHeadline() {
        return HEADLINE;
    }

    public String getBody() {
        return "A plain ad from the AdMob stand-in.";
    }

    public String getCallToAction() {
        return "Install";
    }

    /**
     * Never null here, while AdMob gives null when there is no icon.
     */
    public Image getIcon() {
        return new Image();
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF1E88E5);
        }
    }
}
