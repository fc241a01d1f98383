/*
 * Loads and paces interstitial ads through static state shared with InterstitialCallback and
 * AdTimer. loadInterstitial requests one ad unless showCount equals maxShows. On success it keeps
 * the ad; on failure it sets adLoadFailed. showInterstitial shows the first ad as soon as one is
 * loaded. Once hasShownAd is set, it counts calls in showAttempts and shows an ad only outside the
 * cooldown, past minAttempts calls and below the cap. When no ad is held, both paths reload only
 * if the device is online and the last load failed.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AnalyticsHelper {
   public static InterstitialAd interstitialAd = null;
   public static int maxShows = 4;
   public static int minAttempts = 2;
   public static int showAttempts;
   public static int showCount = 0;
   public static int cooldownMillis = 30000;
   public static boolean adLoadFailed;
   public static boolean hasShownAd = false;
   public static boolean inCooldown = false;
   // Set by the splash, the remote config and BackPressHelper; no pacing rule here reads them.
   public static int backClickCount, backClickInterval;
   public static boolean testMode, debugMode, firstTime;

   public static void loadInterstitial(Activity activity) {
      if (showCount == maxShows) {
         return;
      }
      AdRequest request = (new AdRequest.Builder()).build();

      InterstitialAd.load(
              activity, AdIds.interstitialAdId, request, new InterstitialAdLoadCallback() {
                 public void onAdFailedToLoad(LoadAdError error) {
                    String message = error.getMessage();
                    AnalyticsHelper.interstitialAd = null;
                    AnalyticsHelper.adLoadFailed = true;
                 }

                 public void onAdLoaded(InterstitialAd ad) {
                    AnalyticsHelper.adLoadFailed = false;
                    AnalyticsHelper.interstitialAd = ad;
                    ad.setFullScreenContentCallback(new InterstitialCallback(activity));
                 }
               }
        );
   }

   public static void showInterstitial(Activity activity) {
      if (!hasShownAd) {
         if (interstitialAd != null) {
            interstitialAd.show(activity);
            return;
         }

         // Before any load, or while one is pending, adLoadFailed is false, so no request starts
         // here.
         if (isNetworkAvailable(activity) && adLoadFailed) {
            loadInterstitial(activity);
            return;
         }
      } else {
         int attempts = showAttempts;
         attempts += 1;
         showAttempts = attempts;
         if (interstitialAd != null) {
            // After the first ad, show only outside the cooldown, after enough attempts and below the cap
            boolean canShow;
            // With minAttempts 2, the first and second calls after a show are skipped and the
            // third, with attempts 3, may show; attempts keep counting while the cooldown runs.
            if (!inCooldown && attempts > minAttempts && showCount != maxShows) {
               canShow = true;
            } else {
               canShow = false;
            }

            if (canShow) {
               showAttempts = 0;
               interstitialAd.show(activity);
            }
         } else if (isNetworkAvailable(activity) && adLoadFailed) {
            loadInterstitial(activity);
         }
      }
   }

   /**
    * A null NetworkInfo means there is no active network, which counts as offline.
    */
   public static boolean isNetworkAvailable(Activity activity) {
      NetworkInfo networkInfo = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      return networkInfo != null && networkInfo.isConnected();
   }
}
