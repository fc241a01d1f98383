/*
 * Turns message 1 on the adapter's handler into a confirmation dialog that cannot be cancelled:
 * Yes hands off to DeleteAllListener to delete every listed video, and No closes the dialog
 * through CancelDialogListener.
 */
package app.download.ui;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

public class ClearAllHandlerCallback implements Handler.Callback {
    public final DownloadVideoAdapter owner;

    public ClearAllHandlerCallback(DownloadVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            // Resets what to 0 on the message being handled before the dialog is built.
            message.what = 0;

            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setTitle("Delete!");
            // The second title replaces the first.
            builder.setTitle("Are you sure you want to clear list?");
            builder.setMessage("Click yes to delete all videos!");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DeleteAllListener(owner));
            builder.setNegativeButton("No", new CancelDialogListener(owner));
            builder.create().show();
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
