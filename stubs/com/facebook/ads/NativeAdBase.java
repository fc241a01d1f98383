// Stand-in for Facebook Audience Network's NativeAdBase: no network. An empty or null placement id
// answers no fill through onError; any other id answers, on the main thread, with plain texts.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError());
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "A plain ad from the Audience Network stand-in.";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void unregisterView() {
    }

    /** A destroyed ad calls its listener no more. */
    public void destroy() {
        listener = null;
    }

    /** Shows the ad's icon. */
    void bindIcon(AdIconView iconView) {
        if (iconView != null) iconView.setImageDrawable(new ColorDrawable(0xFF3B5998));
    }
}
