/*
 * Click handler on the home screen that starts StatusAllDataActivity with an explicit intent from
 * the held HomeActivity. The home screen stays open beneath the new one because nothing finishes
 * it.
 */
package app.screen;

import android.content.Intent;
import android.view.View;

import videodownloader.allhd.video.downloaderfast.Activity.HomeActivity;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;

public class HomeStatusClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    /**
     * Stores the home activity so the click can build its intent from it.
     */
    public HomeStatusClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, StatusAllDataActivity.class));
    }
}
