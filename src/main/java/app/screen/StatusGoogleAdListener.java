/*
 * AdMob listener for the status screen's fallback native ad; it keeps no activity reference and
 * passes load failures only to AdListener's default handling.
 */
package app.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;

public class StatusGoogleAdListener extends AdListener {

    public StatusGoogleAdListener(StatusAllDataActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
