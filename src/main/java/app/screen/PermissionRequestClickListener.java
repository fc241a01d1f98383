/*
 * Dialog button handler on the splash screen that closes the dialog and asks the system for the
 * activity's requiredPermissions.
 */
package app.screen;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    public PermissionRequestClickListener(SplashScreenActivity act) {
        this.activity = act;
    }

    @TargetApi(11)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        SplashScreenActivity splashScreenActivity = this.activity;
        // The answer comes back to the activity's onRequestPermissionsResult with request code
        // 100.
        ActivityCompat.requestPermissions(splashScreenActivity, splashScreenActivity.requiredPermissions, 100);
    }
}
