/*
 * Completion callback for MobileAds initialization that takes a BookmarkFragment; it holds no
 * state and does nothing on completion.
 */
package app.browser;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainAdInitListener implements OnInitializationCompleteListener {
    public MainAdInitListener(BookmarkFragment fragment) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
