/*
 * AdMob load listener for the exit screen's fallback ad; it ignores the activity passed in and
 * only defers load failures to the base AdListener.
 */
package app.moreapp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;

public class GoogleAdListener extends AdListener {
    public GoogleAdListener(ExitActivity exitActivity) {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
