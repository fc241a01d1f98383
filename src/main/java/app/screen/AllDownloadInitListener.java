/*
 * Completion callback for MobileAds.initialize on the downloads-list screen; it drops its activity
 * argument and does nothing when initialization ends, so the ad load never depends on it.
 */
package app.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;

public class AllDownloadInitListener implements OnInitializationCompleteListener {
    public AllDownloadInitListener(AllDownloadActivity allDownloadActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
