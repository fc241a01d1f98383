package app.download.ui;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertController;

import dialog.SimpleAlertDialog;

/**
 * On message 1, shows a confirm dialog for deleting every listed video.
 */
public class ClearAllHandlerCallback implements Handler.Callback {
    public final DownloadVideoAdapter owner;

    public ClearAllHandlerCallback(DownloadVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            // Resets what so the same message is not handled twice.
            message.what = 0;

            SimpleAlertDialog.Builder builder = new SimpleAlertDialog.Builder(owner.context);
            AlertController.AlertParams params = builder.params;
            params.mTitle = "Delete!";
            // The second assignment replaces the first title.
            params.mTitle = "Are you sure you want to clear list?";
            params.mMessage = "Click yes to delete all videos!";
            params.mCancelable = false;
            DeleteAllListener listener = new DeleteAllListener(owner);
            params.mPositiveButtonText = "Yes";
            params.mPositiveButtonListener = listener;
            CancelDialogListener cancelDialogListener = new CancelDialogListener(owner);
            params.mNegativeButtonText = "No";
            params.mNegativeButtonListener = cancelDialogListener;
            builder.create().show();
        }
        // Returning false lets the Handler pass the message on to its own handleMessage.
        return false;
    }
}
