/*
 * Click handler that forwards a tap to the status activity's onBackPressed, so an on-screen button
 * acts like the system back key.
 */
package app.screen;

import android.view.View;

import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;

public class BackClickListener implements View.OnClickListener {
    // Reference to activity
    public final StatusAllDataActivity activity;

    // Constructor injection
    public BackClickListener(StatusAllDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
