// Stand-in for Facebook Audience Network's NativeAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Only sets a plain icon here, whereas Audience Network's registration also handles clicks and
     * logs impressions.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        bindIcon(iconView);
    }
}
