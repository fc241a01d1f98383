/*
 * Completion callback passed to MobileAds.initialize from the history fragment's fallback ad path;
 * it keeps no reference to the fragment and does nothing on completion.
 */
package app.browser;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HistoryAdInitListener implements OnInitializationCompleteListener {
    public HistoryAdInitListener(HistoryFragment fragment) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
