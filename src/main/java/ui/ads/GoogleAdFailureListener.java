/*
 * Load listener for Video_Play's fallback Google native ad; a failed load only runs the base
 * AdListener handling.
 */
package ui.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Player.Video_Play;

public class GoogleAdFailureListener extends AdListener {
    public GoogleAdFailureListener(Video_Play player) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
