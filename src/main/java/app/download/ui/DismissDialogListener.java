package app.download.ui;

import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} which dismisses the dialog of the history adapter.
 */
public class DismissDialogListener implements View.OnClickListener {

    /**
     * Assumes owner.dialog was created before this listener runs.
     */
    public final HistoryAdapter owner;

    public DismissDialogListener(final HistoryAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
