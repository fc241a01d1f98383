/*
 * Completion callback that PlayFacebookAdListener passes to MobileAds.initialize; completion
 * triggers no action here.
 */
package ui.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Player.Video_Play;

public class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener(Video_Play player) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
