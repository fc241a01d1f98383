/*
 * No-op callback for MobileAds.initialize from WhatsappActivity's ad fallback; the activity
 * argument is not kept and the status is ignored.
 */
package app.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;

public class WhatsappAdsInitListener implements OnInitializationCompleteListener {
    public WhatsappAdsInitListener(WhatsappActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // initialization complete, nothing more to do
    }
}
