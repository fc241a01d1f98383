/*
 * Google Mobile Ads listener for the home screen with no state: the failure handler reads the
 * error message without acting on it, and a successful load does nothing.
 */
package app.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Activity.HomeActivity;

public class HomeAdListener extends AdListener {
    public HomeAdListener(HomeActivity activity) { }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        errorCode.getMessage();
    }

    @Override
    public void onAdLoaded() {
    }
}
