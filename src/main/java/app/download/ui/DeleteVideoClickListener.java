/*
 * Opens the custom delete confirmation dialog for one row and stores it in the adapter's shared
 * dialog field, so the cancel and confirm listeners can dismiss it. Cancel goes to
 * DismissVideoDialogListener, and OK goes to ConfirmDeleteListener with the same row position.
 */
package app.download.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import videodownloader.allhd.video.downloaderfast.R;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadVideoAdapter owner;

    public DeleteVideoClickListener(DownloadVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap while the dialog is still showing does nothing, so at most one delete dialog is
        // open at a time.
        if (owner.dialog == null || !owner.dialog.isShowing()) {


            Dialog dialog = new Dialog(owner.context);
            owner.dialog = dialog;
            owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            owner.dialog.setContentView(R.layout.delete_dialog);
            owner.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            owner.dialog.setCanceledOnTouchOutside(false);
            // The dialog closes only through its own buttons, not through back or a touch outside.
            owner.dialog.setCancelable(false);

            TextView message = (TextView) owner.dialog.findViewById(R.id.dialog_title);
            TextView cancel = (TextView) owner.dialog.findViewById(R.id.ad_cancel);
            TextView ok = (TextView) owner.dialog.findViewById(R.id.ad_ok);


            // Title and message both refer to the dialog_title view, so the text set last, the
            // question, is what appears.
            TextView title = (TextView) owner.dialog.findViewById(R.id.dialog_title);
            title.setText("Delete");
            message.setText("Are you sure you want to delete?");

            cancel.setOnClickListener(new DismissVideoDialogListener(owner));
            ok.setOnClickListener(new ConfirmDeleteListener(owner, position));


            owner.dialog.show();
        }
    }
}
