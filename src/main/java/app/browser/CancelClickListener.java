/*
 * Cancel button of the clear-history dialog: re-enables the fragment's delete button, which was
 * disabled when the dialog opened, and closes the dialog.
 */
package app.browser;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final HistoryFragment historyFragment;

    public CancelClickListener(HistoryFragment fragment) {
        historyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        historyFragment.deleteButton.setClickable(true);
        historyFragment.confirmDialog.dismiss();
    }
}
