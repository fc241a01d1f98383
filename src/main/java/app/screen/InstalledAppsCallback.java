/*
 * Retrofit callback for an app list request: on HTTP 200 with a body it keeps only the entries
 * whose package is not installed on this device and appends them to the shared static
 * SplashScreenActivity.appList. The list is not cleared here, so new entries add to whatever it
 * already holds. A failed request is cancelled and leaves the list as it was.
 */
package app.screen;

import android.content.pm.PackageManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;
import videodownloader.allhd.video.downloaderfast.models.AppList;

public class InstalledAppsCallback implements Callback<AppList> {
    public final SplashScreenActivity activity;

    public InstalledAppsCallback(SplashScreenActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        if (response.code() == 200 && response.body() != null) {
            List<AppList.DATum> dataList = response.body().getDATA();
            dataList.size();
            if (!dataList.isEmpty()) {
                for (int i = 0; i < dataList.size(); i++) {
                    String packageName = dataList.get(i).getPackageName();
                    boolean status = false;
                    boolean permissionRequested = SplashScreenActivity.permissionRequested;
                    try {
                        // getPackageInfo throws NameNotFoundException for an unknown package, so
                        // reaching the next line means the app is installed.
                        activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        status = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // not installed
                    }
                    if (!status) {
                        SplashScreenActivity.appList.add(dataList.get(i));
                    }
                }
            }
            SplashScreenActivity.appList.size();
        }
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable t) {
        call.cancel();
    }
}
