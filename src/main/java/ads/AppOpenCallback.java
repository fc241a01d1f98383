/*
 * Tracks an app open ad's full-screen life for AppOpenManager. Showing sets isShowingAd, and
 * dismissal clears the stored ad and that flag, then asks the owning manager to load the next ad.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import videodownloader.allhd.video.downloaderfast.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback {
   public final AppOpenManager owner;

   public AppOpenCallback(AppOpenManager manager) {
      this.owner = manager;
   }

   public void onAdDismissedFullScreenContent() {
      AppOpenManager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      this.owner.loadAd();
   }

   public void onAdFailedToShowFullScreenContent(AdError error) {
   }

   public void onAdShowedFullScreenContent() {
      AppOpenManager.isShowingAd = true;
   }
}
