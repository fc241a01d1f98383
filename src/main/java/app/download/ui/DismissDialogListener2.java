package app.download.ui;

import android.view.View;

/**
 * Closes the adapter's shared delete dialog.
 */
public class DismissDialogListener2 implements View.OnClickListener {
    public final DownloadVideoAdapter owner;

    public DismissDialogListener2(DownloadVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Assumes the dialog field was set by the delete click.
        owner.dialog.dismiss();
    }
}
