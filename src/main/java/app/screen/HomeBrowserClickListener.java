/*
 * Click handler on the home screen that starts BrowserActivity with an explicit intent from the
 * held HomeActivity. The home activity is not finished, so it stays on the back stack under the
 * browser.
 */
package app.screen;

import android.content.Intent;
import android.view.View;

import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.Activity.HomeActivity;

public class HomeBrowserClickListener implements View.OnClickListener {
    /**
     * The home activity, used both as the intent's context and as the caller of startActivity.
     */
    public final HomeActivity activity;

    public HomeBrowserClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, BrowserActivity.class));
    }
}
