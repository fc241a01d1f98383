/*
 * Completion callback for MobileAds.initialize on the more-apps screen; it keeps no activity
 * reference and does nothing on completion, and the ad load does not wait for it.
 */
package app.moreapp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Activity.MoreAppActivity;

public class MoreAppInitListener implements OnInitializationCompleteListener {
    public MoreAppInitListener(MoreAppActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
