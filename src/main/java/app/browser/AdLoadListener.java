/*
 * Ad-load callback that keeps nothing from the fragment it is given and passes a failed load on to
 * the base listener.
 */
package app.browser;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {

    public AdLoadListener(BookmarkFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }

}
