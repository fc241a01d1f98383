/*
 * Ends the interstitial cooldown: InterstitialCallback starts this timer when an ad is dismissed,
 * and onFinish clears AnalyticsHelper.inCooldown.
 */
package ads;

import android.os.CountDownTimer;

public final class AdTimer extends CountDownTimer {
   public AdTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
   }

   public void onFinish() {
      AnalyticsHelper.inCooldown = false;
   }

   public void onTick(long millisUntilFinished) {
      millisUntilFinished /= 1000L;
   }
}
