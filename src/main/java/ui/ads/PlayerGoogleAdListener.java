/*
 * Load listener for Video_player_activity's fallback Google native ad; a failed load only runs the
 * base AdListener handling.
 */
package ui.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;

public class PlayerGoogleAdListener extends AdListener {
    public PlayerGoogleAdListener(Video_player_activity player) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
