/*
 * Ad listener whose load-failure handling only calls the AdListener default; the fragment given to
 * the constructor is not stored.
 */
package app.browser;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BrowserAdFailureListener extends AdListener {

    public BrowserAdFailureListener(BrowserFragment fragment) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

    }

}
