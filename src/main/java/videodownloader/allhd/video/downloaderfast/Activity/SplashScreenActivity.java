/*
 * Shows a splash screen, prepares networking and ad state for the rest of the app, and then opens
 * HomeActivity once the storage permissions are held. onCreate resets the static AnalyticsHelper
 * settings and builds a Retrofit ApiService over an OkHttp client with ApiInterceptor. Only when a
 * network is connected does it start a Firebase Remote Config fetch and an app-list request, whose
 * results go to RemoteConfigListener and InstalledAppsCallback. scheduleHomeNavigation is reached
 * directly when permissions are already granted, or later from onRequestPermissionsResult or
 * onResume. onPause cancels the pending navigation, and onResume posts it again.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import com.google.firebase.FirebaseApp;

import ads.AnalyticsHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import api.ApiInterceptor;
import api.ApiService;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.firebase.remoteconfig.ConfigSettingsSetter;
import com.google.firebase.remoteconfig.FetchCompletion;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchIfCacheExpired;

import app.screen.AppSettingsClickListener;
import app.screen.InstalledAppsCallback;
import app.screen.PermissionRequestClickListener;
import app.screen.RemoteConfigListener;

import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AppList;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * The two storage permissions checked by hasPermissions and requested with request code 100;
     * onRequestPermissionsResult reads grantResults[0] and grantResults[1] in this order.
     */
    public String[] requiredPermissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Static, and reassigned on every onCreate to the private "MyPREFERENCES" file.
     */
    public static SharedPreferences preferences;
    public ApiService apiService;
    /**
     * Static list, replaced with an empty ArrayList on every onCreate before the app-list request
     * is sent, and also when offline.
     */
    public static ArrayList<AppList.DATum> appList;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Handler and Runnable of the pending HomeActivity navigation; both stay null until
     * scheduleHomeNavigation runs, and onPause and onResume check them before touching the timer.
     */
    public Handler splashHandler;
    public Runnable splashRunnable;
    /**
     * Read and cleared in onResume, so the permission check there runs once each time this flag is
     * set.
     */
    public boolean permissionRequestPending = false;
    public static boolean permissionRequested = false;
    public static boolean splashAdShown = false;
    public static boolean dialogShown = false;
    /**
     * Set by onPause when it cancels a queued navigation; onResume reads it to post the navigation
     * again, then clears it.
     */
    public static boolean resumeDelayPending = false;

    /**
     * Returns false as soon as one listed permission is not granted. Below API 23, where runtime
     * permissions do not exist, or with a null array, it returns true without checking, and an
     * empty array also yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * super.onBackPressed() is not called, so the default back handling that finishes the activity
     * does not run here.
     */
    @Override
    public void onBackPressed() {
        BackPressHelper.handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_splash);
        // The static AnalyticsHelper settings and counters are reset on every splash creation,
        // before the first interstitial is loaded with them.
        AnalyticsHelper.minAttempts = 4;
        AnalyticsHelper.showAttempts = 0;
        AnalyticsHelper.backClickCount = 0;
        AnalyticsHelper.backClickInterval = 2;
        AnalyticsHelper.cooldownMillis = 30000;
        AnalyticsHelper.testMode = false;
        AnalyticsHelper.debugMode = false;
        AnalyticsHelper.loadInterstitial(this);

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds pass to the windows
        // behind it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);


        // getSharedPreferences creates the private file if it does not exist yet; the two
        // getBoolean results below are discarded.
        preferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        preferences.getBoolean("first_time_help", true);
        preferences.getBoolean("first_check_help_for_video", true);


        ImageView imageView = findViewById(R.id.logo_ani);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        ApiInterceptor interceptor = new ApiInterceptor();
        // Added as an application interceptor, so it runs once for every call made through this
        // client.
        clientBuilder.interceptors().add(interceptor);
        OkHttpClient okHttpClient = clientBuilder.build();


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL comes from the api_base_url string resource, and Retrofit rejects a base
        // URL that does not end with a slash.
        retrofitBuilder.baseUrl(getString(R.string.api_base_url));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(okHttpClient);

        apiService = retrofitBuilder.build().create(ApiService.class);

        appList = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so Remote Config and
        // the app-list request are skipped and only the permission path runs.
        boolean isconnected = (netInfo != null && netInfo.isConnected());
        if (isconnected) {
            // getInstance throws IllegalStateException if the default FirebaseApp was not
            // initialised, and checkNotDeleted throws if it was deleted; the default Remote Config
            // instance is then resolved through the app's component runtime.
            FirebaseApp defaultApp = FirebaseApp.getInstance();
            defaultApp.checkNotDeleted();
            this.remoteConfig = defaultApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.minimumFetchInterval = 0L;
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
            FirebaseRemoteConfig remoteConfigManager = this.remoteConfig;
            // The settings with a zero minimum fetch interval are applied asynchronously by
            // ConfigSettingsSetter on the Remote Config executor.
            Tasks.call(remoteConfigManager.executor, new ConfigSettingsSetter(remoteConfigManager, settings));

            ConfigFetchHandler remoteConfigClient = this.remoteConfig.fetchHandler;
            long storedFetchInterval = remoteConfigClient.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            boolean developerMode = remoteConfigClient.frcMetadata.frcMetadata.getBoolean("is_developer_mode_enabled", false);
            // The interval comes from the stored Remote Config metadata, falling back to the
            // library default, and becomes 0 when developer mode is stored as enabled. For
            // example, with developer mode on, a stored 3600 still gives 0.
            final long minimumFetchIntervalInSeconds = developerMode ? 0L : storedFetchInterval;

            // Loads the cached fetched configs, hands them to FetchIfCacheExpired with the
            // interval above, then FetchCompletion on success. RemoteConfigListener is registered
            // as an activity-scoped listener, so it is removed when this activity stops.
            remoteConfigClient.fetchedConfigsCache.get().continueWithTask(remoteConfigClient.executor, new FetchIfCacheExpired(remoteConfigClient, minimumFetchIntervalInSeconds))
                    .onSuccessTask(FetchCompletion.INSTANCE).addOnCompleteListener(this, new RemoteConfigListener(this));

            retrofit2.Call<AppList> call = apiService.getAppList("demooo");
            String msg = "onResponse.....call2.." + call;
            // The app-list request runs asynchronously with the fixed argument shown, and
            // InstalledAppsCallback receives the response along with this activity.
            call.enqueue(new InstalledAppsCallback(this));
        }


        // Already-granted permissions start the 5 s timer at once. Otherwise the system dialog is
        // shown with request code 100, and the timer waits for onRequestPermissionsResult.
        if (hasPermissions(this, requiredPermissions)) {
            this.scheduleHomeNavigation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(requiredPermissions, 100);
        }
    }

    /**
     * Posts one navigation 5000 ms later on a new Handler bound to the calling thread's Looper.
     * Each call replaces splashHandler and splashRunnable, so onPause can cancel only the latest
     * one. The runnable opens HomeActivity and finishes this screen, so back does not return to
     * it.
     */
    public final void scheduleHomeNavigation() {
        splashHandler = new Handler();
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                // Resets the flag that onResume set to true while this screen was in front.
                AppOpenManager.isShowingAd = false;
                Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                SplashScreenActivity.this.startActivity(intent);
                SplashScreenActivity.this.finish();
            }
        };
        splashHandler.postDelayed(splashRunnable, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppOpenManager.isShowingAd = true;
        // A pending permission request is retried once. If the permissions are granted, navigation
        // is scheduled; if they are still missing, the system dialog is shown again and the method
        // returns before the timer re-post below.
        if (permissionRequestPending) {
            permissionRequestPending = false;
            if (hasPermissions(this, requiredPermissions)) {
                this.scheduleHomeNavigation();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(requiredPermissions, 100);
                return;
            }
        }

        // After a pause, the navigation is posted again with a fixed 2000 ms delay rather than the
        // remaining time. For example, if the screen is paused 1 s into the 5 s wait, home opens 2
        // s after resume.
        if (resumeDelayPending && splashHandler != null && splashRunnable != null) {
            splashHandler.postDelayed(splashRunnable, 2000);
            resumeDelayPending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause the splash screen's timer if user navigates away
        if (splashHandler != null && splashRunnable != null) {
            // removeCallbacks drops a navigation that is still queued, and the flag tells onResume
            // to post it again.
            splashHandler.removeCallbacks(splashRunnable);
            resumeDelayPending = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 100, used by both requestPermissions calls, is handled, and a denial
        // of either permission opens a dialog instead of navigating.
        if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                boolean showReadRationale = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                boolean showWriteRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                // When neither rationale should be shown after a denial, the system will not ask
                // again, so the dialog sends the user to app settings through
                // AppSettingsClickListener. Otherwise the OK button uses
                // PermissionRequestClickListener. Neither dialog can be cancelled.
                if (!showReadRationale && !showWriteRationale) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                    builder.setTitle("Required Permissions");
                    builder.setMessage("This app require permission to use awesome feature. Grant them com app settings.");
                    builder.setPositiveButton("Take Me To SETTINGS", new AppSettingsClickListener(this));
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.AlertDialog);
                builder2.setTitle("Required Permissions");
                builder2.setMessage("You need to allow access to Media.");
                builder2.setPositiveButton("Ok", new PermissionRequestClickListener(this));
                AlertDialog dialog = builder2.create();
                dialog.setCancelable(false);
                dialog.show();
                return;
            }
            // Both permissions granted: a toast confirms it and the 5 s timer starts.
            Toast.makeText(this, "Permission Granted...", Toast.LENGTH_SHORT).show();
            this.scheduleHomeNavigation();

        }
    }
}
