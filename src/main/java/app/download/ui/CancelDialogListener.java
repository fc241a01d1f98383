/*
 * Closes a dialog when one of its buttons is pressed by cancelling it; the adapter passed to the
 * constructor is not kept.
 */
package app.download.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DownloadVideoAdapter owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
