package videodownloader.allhd.video.downloaderfast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.AdIds;
import ads.AppOpenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Loads an app-open ad and shows it whenever the process comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Application application;

    public Activity currentActivity;

    /**
     * Static, so one cached ad is shared by every manager instance.
     */
    public static AppOpenAd appOpenAd;
    public static boolean isShowingAd;

    /** Time at which the ad was loaded. */
    public long loadTime = 0;

    /**
     * Constructor.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Registers with the process lifecycle so onStart runs each time the app enters the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Requests an app-open ad to be loaded. */
    public void loadAd() {
        // Do not load an ad while a fresh one is still available.
        if (isAdAvailable()) {
            // Returning here avoids replacing an ad that is still valid.
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /** Called when an AppOpenAd has loaded. */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Load time in milliseconds, checked against the four-hour limit.
                loadTime = (new Date()).getTime();
            }

            /** Called when an AppOpenAd fails to load. */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, AdIds.appOpenAdId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Checks whether an app-open ad is available. */
    public boolean isAdAvailable() {
        // An ad loaded more than four hours ago is not used
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the foreground activity, which the ad is shown on.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on every destroy, even when another activity is still in front.
        currentActivity = null;
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Shows the app-open ad if it is to be shown.
     *
     * OnLifecycleEvent(Lifecycle.Event.ON_START)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When no valid ad is ready, a new one is requested so it can be shown the next time the
        // app starts.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);
            // Assumes currentActivity is set, since process start follows an activity start.
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        } else {
            loadAd();
        }
    }

}
