/*
 * Updates AnalyticsHelper pacing state from interstitial events. On show it marks an ad shown,
 * bumps showCount, sets AppOpenManager.isShowingAd and preloads the next ad, which stops once the
 * cap is reached. On dismiss it clears the flag and starts the cooldown AdTimer. On a show failure
 * it drops the ad and sets adLoadFailed so a reload can follow.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import videodownloader.allhd.video.downloaderfast.AppOpenManager;

public class InterstitialCallback extends FullScreenContentCallback {
   public final Activity activity;

   public InterstitialCallback(Activity activity) {
      this.activity = activity;
   }

   public void onAdDismissedFullScreenContent() {
      AppOpenManager.isShowingAd = false;
      AnalyticsHelper.inCooldown = true;
      (new AdTimer(AnalyticsHelper.cooldownMillis, 1000L)).start();
   }

   public void onAdFailedToShowFullScreenContent(AdError error) {
      String message = "ad failed to show." + error;
      AnalyticsHelper.interstitialAd = null;
      AnalyticsHelper.adLoadFailed = true;
   }

   public void onAdShowedFullScreenContent() {
      AnalyticsHelper.hasShownAd = true;
      ++AnalyticsHelper.showCount;
      AppOpenManager.isShowingAd = true;
      AnalyticsHelper.loadInterstitial(this.activity);
   }
}
