/*
 * Static ad unit id strings, read when ads load (as in AnalyticsHelper.loadInterstitial), plus a
 * string adsEnabled flag.
 */
package ads;

public class AdIds {
   public static String nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";
   public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
   public static String appOpenAdId = "YOUR_APP_OPEN_AD_UNIT_ID";
   public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
   public static String adsEnabled = "no";
}
