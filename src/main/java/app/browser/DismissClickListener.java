/*
 * Closes the confirmation dialog stored on the saved videos adapter and changes nothing else.
 */
package app.browser;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final SavedVideosFragment.SavedVideosAdapter holder;

    public DismissClickListener(SavedVideosFragment.SavedVideosAdapter viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.dialog.dismiss();
    }
}
