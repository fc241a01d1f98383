/*
 * Completion callback that PlayerActivityFacebookAdListener passes to MobileAds.initialize for
 * Video_player_activity; the status it receives triggers no action.
 */
package ui.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;

public class PlayerAdsInitListener implements OnInitializationCompleteListener {
    public PlayerAdsInitListener(Video_player_activity player) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
