/*
 * Completion handler for a Remote Config fetch on the splash screen. On success it activates the
 * fetched values by writing them into the activated cache, unless they share the active set's
 * fetch time, then copies each non-empty key into the static ad ids in AdIds and the counters in
 * AnalyticsHelper, and loads an interstitial when the switch key is exactly yes. On failure it
 * does nothing, so those statics keep their earlier values.
 */
package app.screen;

import ads.AdIds;
import ads.AnalyticsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FetchedConfigsClearer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;

public class RemoteConfigListener implements OnCompleteListener<Void> {
    public final SplashScreenActivity activity;

    public RemoteConfigListener(SplashScreenActivity spc) {
        this.activity = spc;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig config = activity.remoteConfig;
            // Null here means no fetched container is cached, and activation is skipped.
            ConfigContainer fetched = config.fetchedConfigsCache.getBlocking();
            boolean isValid = true;
            // activate the fetched config unless it is already the active one
            if (fetched != null) {
                ConfigContainer localConfig = config.activatedConfigsCache.getBlocking();
                // An equal fetch time means the fetched set is already the active one, so it is
                // not written again.
                if (localConfig != null && fetched.fetchTime.equals(localConfig.fetchTime)) {
                    isValid = false;
                }
                if (isValid) {
                    ConfigCacheClient retrieved_configs_from_firebase = config.activatedConfigsCache;
                    // The in-memory task is replaced while holding the cache object's lock; put
                    // then stores the container, and once that succeeds FetchedConfigsClearer runs
                    // on the config's executor.
                    synchronized (retrieved_configs_from_firebase) {
                        retrieved_configs_from_firebase.cachedContainerTask = Tasks.forResult(fetched);
                    }
                    retrieved_configs_from_firebase.put(fetched, false).addOnSuccessListener(config.executor, new FetchedConfigsClearer(config));
                }
            }
            SplashScreenActivity.splashAdShown = true;
            // Each key follows one pattern: the value from a is appended to a builder, and since
            // matches("") is true only for an empty string, an empty value leaves the current
            // field unchanged.
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("google_banner")).toString()).matches("")) {
                AdIds.bannerAdId = AppUtils.newBuilder("").append(activity.remoteConfig.a("google_banner")).toString();
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("google_native_v3")).toString()).matches("")) {
                AdIds.nativeAdId = AppUtils.newBuilder("").append(activity.remoteConfig.a("google_native_v3")).toString();
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("AppOpen_Ad")).toString()).matches("")) {
                AdIds.appOpenAdId = AppUtils.newBuilder("").append(activity.remoteConfig.a("AppOpen_Ad")).toString();
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("google_inter_v3")).toString()).matches("")) {
                AdIds.interstitialAdId = AppUtils.newBuilder("").append(activity.remoteConfig.a("google_inter_v3")).toString();
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_max_inter_ads_show")).toString()).matches("")) {
                // A non-numeric value makes parseInt throw NumberFormatException out of this
                // method, and the keys after it are not applied.
                AnalyticsHelper.maxShows = Integer.parseInt(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_max_inter_ads_show")).toString());
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_gapbetweentwointer")).toString()).matches("")) {
                AnalyticsHelper.minAttempts = Integer.parseInt(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_gapbetweentwointer")).toString());
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_CountDownTimer")).toString()).matches("")) {
                AnalyticsHelper.cooldownMillis = Integer.parseInt(AppUtils.newBuilder("").append(activity.remoteConfig.a("ginter_CountDownTimer")).toString());
            }
            if (!(AppUtils.newBuilder("").append(activity.remoteConfig.a("firsttime")).toString()).matches("")) {
                // parseBoolean gives true only for the text true in any letter case.
                AnalyticsHelper.firstTime = Boolean.parseBoolean(AppUtils.newBuilder("").append(activity.remoteConfig.a("firsttime")).toString());
            }
            // Unlike the keys above, this one is assigned even when empty; matches needs the whole
            // string to be yes, so Yes does not load an interstitial.
            AdIds.adsEnabled = AppUtils.newBuilder("").append(activity.remoteConfig.a("firebase_inter_v2")).toString();
            if (AdIds.adsEnabled.matches("yes")) {
                AnalyticsHelper.loadInterstitial(this.activity);
            }
        }
    }
}
