package videodownloader.allhd.video.downloaderfast.Activity;

import aa.c;

import ads.AnalyticsHelper;

import ag.e0_2;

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

import api.ApiInterceptor;
import api.ApiService;

import java.util.ArrayList;

import pg.y_2;

import qb.d;
import qb.i;
import qb.l;

import rb.g_2;
import rb.k;

import app.ads2.AppSettingsClickListener;
import app.ads2.InstalledAppsCallback;
import app.ads2.PermissionRequestClickListener;
import app.ads2.RemoteConfigListener;

import u.h;

import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AppList;

public class SplashScreenActivity extends h {
    public String[] requiredPermissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static SharedPreferences preferences;
    public ApiService apiService;
    public static ArrayList<AppList.DATum> appList;
    public d remoteConfig;
    public Handler splashHandler;
    public Runnable splashRunnable;
    public boolean permissionRequestPending = false;
    public static boolean permissionRequested = false;
    public static boolean splashAdShown = false;
    public static boolean resumeDelayPending = false;

    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (r0.a.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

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
        AnalyticsHelper.minAttempts = 4;
        AnalyticsHelper.showAttempts = 0;
        AnalyticsHelper.backClickCount = 0;
        AnalyticsHelper.backClickInterval = 2;
        AnalyticsHelper.cooldownMillis = 30000;
        AnalyticsHelper.testMode = false;
        AnalyticsHelper.debugMode = false;
        AnalyticsHelper.loadInterstitial(this);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);


        preferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        preferences.getBoolean("first_time_help", true);
        preferences.getBoolean("first_check_help_for_video", true);


        ImageView imageView = findViewById(R.id.logo_ani);
        e0_2.a clientBuilder = new e0_2.a();
        ApiInterceptor interceptor = new ApiInterceptor();
        of.d.e(interceptor, "interceptor");
        clientBuilder.c_3.add(interceptor);
        e0_2 okHttpClient = new e0_2(clientBuilder);


        y_2.b retrofitBuilder = new y_2.b();
        retrofitBuilder.b("http://203.0.113.10/");
        retrofitBuilder.a(qg.a.c());
        retrofitBuilder.b = okHttpClient;

        apiService = retrofitBuilder.c().b(ApiService.class);

        appList = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isconnected = (netInfo != null && netInfo.isConnected());
        if (isconnected) {
            c defaultApp = c.b();
            defaultApp.a();
            this.remoteConfig = defaultApp.d_4.a(l.class).c();
            i.b settingsBuilder = new i.b();
            settingsBuilder.a = 0L;
            i settings = new i(settingsBuilder, null);
            d remoteConfigManager = this.remoteConfig;
            u7.a.c(remoteConfigManager.b, new qb.c(remoteConfigManager, settings));

            k remoteConfigClient = this.remoteConfig.f;
            long storedFetchInterval = remoteConfigClient.g.a.getLong("minimum_fetch_interval_in_seconds", k.i);
            boolean developerMode = remoteConfigClient.g.a.getBoolean("is_developer_mode_enabled", false);
            final long minimumFetchIntervalInSeconds = developerMode ? 0L : storedFetchInterval;

            remoteConfigClient.e.b().h(remoteConfigClient.c, new g_2(remoteConfigClient, minimumFetchIntervalInSeconds))
                    .o(qb.b.a_4).b(this, new RemoteConfigListener(this));

            pg.b call2 = apiService.getAppList("demooo");
            String msg = "onResponse.....call2.." + call2;
            call2.R0(new InstalledAppsCallback(this));
        }


        if (hasPermissions(this, requiredPermissions)) {
            this.scheduleHomeNavigation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(requiredPermissions, 100);
        }
    }

    public final void scheduleHomeNavigation() {
        splashHandler = new Handler();
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                AppOpenManager.isShowingAd = false;
                Intent intent2 = new Intent(SplashScreenActivity.this, HomeActivity.class);
                SplashScreenActivity.this.startActivity(intent2);
                SplashScreenActivity.this.finish();
            }
        };
        splashHandler.postDelayed(splashRunnable, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppOpenManager.isShowingAd = true;
        if (permissionRequestPending) {
            permissionRequestPending = false;
            if (hasPermissions(this, requiredPermissions)) {
                this.scheduleHomeNavigation();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(requiredPermissions, 100);
                return;
            }
        }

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
            splashHandler.removeCallbacks(splashRunnable);
            resumeDelayPending = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                boolean showRationale2 = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                boolean showRationale3 = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                if (!showRationale2 && !showRationale3) {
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
                AlertDialog a_s = builder2.create();
                a_s.setCancelable(false);
                a_s.show();
                return;
            }
            Toast.makeText(this, "Permission Granted...", Toast.LENGTH_SHORT).show();
            this.scheduleHomeNavigation();

        }
    }
}
