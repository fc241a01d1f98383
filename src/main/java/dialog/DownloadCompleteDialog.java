package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import videodownloader.allhd.video.downloaderfast.R;

/**
 * The small note shown after a status download; Video_player_activity decides when (at most once
 * a run). OK closes it.
 */
public class DownloadCompleteDialog extends AlertDialog {

    public DownloadCompleteDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.download_complete));
        // With a null listener the positive button only dismisses the dialog.
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
