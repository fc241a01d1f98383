/*
 * Retry handler for the status screen: a tap reloads the categories through the activity when
 * isNetworkAvailable reports a connection, and otherwise only shows a short toast asking the user
 * to check it.
 */
package app.screen;

import android.view.View;
import android.widget.Toast;

import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;

public class InternetCheckClickListener implements View.OnClickListener {
    // Reference to parent activity
    public final StatusAllDataActivity activity;

    // Constructor injects activity
    public InternetCheckClickListener(StatusAllDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable()) {
            activity.loadCategories();
        } else {
            Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
