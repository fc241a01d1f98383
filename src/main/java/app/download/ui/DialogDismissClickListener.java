/*
 * Closes the adapter's current dialog on click, as the bookmark removal prompt's cancel button.
 */
package app.download.ui;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final BookmarkAdapter fragment;

    public DialogDismissClickListener(final BookmarkAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
