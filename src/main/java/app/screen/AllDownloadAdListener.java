/*
 * Google Mobile Ads listener for the downloads-list fallback loader; it stores nothing, and a
 * failed load only runs the base AdListener handling.
 */
package app.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;

public class AllDownloadAdListener extends AdListener {
    public AllDownloadAdListener(AllDownloadActivity activity) { }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
