/*
 * Failure callback for the settings screen's fallback native request; it keeps no state and hands
 * load failures to the base AdListener.
 */
package app.browser;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SettingsAdFailureListener extends AdListener {
    public SettingsAdFailureListener(SettingsFragment settingsFragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
