/*
 * Dialog button handler for the splash screen that closes the dialog, sets the activity's
 * permissionRequestPending flag, and opens the system details page for this app, where the user
 * can grant permissions in Settings.
 */
package app.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import videodownloader.allhd.video.downloaderfast.Activity.SplashScreenActivity;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    public AppSettingsClickListener(SplashScreenActivity sact) {
        this.activity = sact;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        activity.permissionRequestPending = true;
        boolean permissionRequested = SplashScreenActivity.permissionRequested;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A package: URI naming this app's own package picks which app's details page opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
