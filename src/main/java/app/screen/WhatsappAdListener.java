/*
 * Google Mobile Ads listener whose constructor ignores its activity argument; a failed load only
 * runs the base AdListener handling.
 */
package app.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;

public class WhatsappAdListener extends AdListener {
    public WhatsappAdListener(WhatsappActivity activity) { }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
