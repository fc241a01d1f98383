/*
 * Google Mobile Ads listener for the more-apps fallback native loader; it keeps no activity
 * reference, and a failed load only runs the base AdListener handling.
 */
package app.moreapp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Activity.MoreAppActivity;

public class MoreAppAdListener extends AdListener {

    public MoreAppAdListener(MoreAppActivity moreAppActivity) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
