/*
 * Completion callback passed to MobileAds.initialize by ExitAdListener's fallback path; it ignores
 * both the activity it is built with and the initialization status it receives.
 */
package app.moreapp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;

public class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener(ExitActivity exitActivity) {
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
