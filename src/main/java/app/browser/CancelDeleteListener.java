/*
 * Cancel button of the clear-bookmarks dialog: it makes the fragment's delete button clickable
 * again, then dismisses the dialog held in deleteDialog.
 */
package app.browser;

import android.view.View;

public class CancelDeleteListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public CancelDeleteListener(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.deleteButton.setClickable(true);
        this.fragment.deleteDialog.dismiss();
    }
}
