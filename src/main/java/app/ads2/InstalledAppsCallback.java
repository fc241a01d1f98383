package app.ads2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.List;

import pg.b;
import pg.d;
import pg.x_2;
import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;
import videodownloader.allhd.video.downloaderfast.models.AppList;

/**
 * Retrofit-style callback that collects listed apps not installed on the device into the splash
 * screen's shared list.
 */
public class InstalledAppsCallback implements d<AppList> {
    public final SplashScreenActivity activity;

    public InstalledAppsCallback(SplashScreenActivity act) {
        this.activity = act;
    }

    @Override
    public void a(b<AppList> call, x_2<AppList> response) {
        // Only an HTTP 200 with a body is handled; other responses are ignored.
        if (response.a.e == 200 && response.b != null) {
            List<AppList.DATum> dataList = response.b.getDATA();
            dataList.size();
            if (!dataList.isEmpty()) {
                for (int i = 0; i < dataList.size(); i++) {
                    Activity activity1 = this.activity;
                    String packageName = dataList.get(i).getPackageName();
                    boolean status = false;
                    boolean permissionRequested = SplashScreenActivity.permissionRequested;
                    try {
                        // NameNotFoundException means the package is absent, which is the case
                        // that gets added.
                        activity1.getPackageManager().getPackageInfo(packageName, 1);
                        status = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // not installed
                    }
                    if (!status) {
                        // The list is static and only appended to, so repeated calls can add
                        // duplicates.
                        SplashScreenActivity.appList.add(dataList.get(i));
                    }
                }
            }
            SplashScreenActivity.appList.size();
        }
    }

    @Override
    public void b(b<AppList> call, Throwable t) {
        // Failure leaves the app list unchanged.
        call.cancel();
    }
}
