// Stand-in for Facebook Audience Network's NativeBannerAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        // Only sets a plain icon here, whereas Audience Network's registration also handles clicks
        // and logs impressions.
        bindIcon(iconView);
    }
}
