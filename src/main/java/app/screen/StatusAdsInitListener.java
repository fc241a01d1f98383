/*
 * No-op callback for MobileAds.initialize on the status screen; the activity argument is not kept
 * and the status is ignored, and the caller starts its ad load without waiting for this callback.
 */
package app.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;

public class StatusAdsInitListener implements OnInitializationCompleteListener {

    public StatusAdsInitListener(StatusAllDataActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
        // Callback for status of initialization
    }
}
