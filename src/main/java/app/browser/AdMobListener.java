/*
 * Ad listener whose constructor ignores its panel argument and whose load-failure callback only
 * calls the base class.
 */
package app.browser;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdMobListener extends AdListener {

    public AdMobListener(HistoryFragment panel) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        super.onAdFailedToLoad(e);
    }
}
