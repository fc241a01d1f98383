/*
 * Opens a delete confirmation dialog for one row of the saved videos adapter. The dialog is stored
 * on the adapter, where DismissClickListener and DeleteImageClickListener later find and close it.
 * The row's position, captured when the listener was made, is passed on to the delete action.
 */
package app.browser;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class DeleteClickListener implements View.OnClickListener {
    public final SavedVideosFragment.SavedVideosAdapter holder;
    public final int position;

    public DeleteClickListener(SavedVideosFragment.SavedVideosAdapter viewHolder, int i) {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Dialog currentDialog = this.holder.dialog;
        // A tap while the adapter's dialog is already showing does nothing, so repeated taps can't
        // stack several dialogs.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        SavedVideosFragment.SavedVideosAdapter holder = this.holder;
        int position = this.position;
        Dialog dialog = new Dialog(AllDownloadActivity.instance);
        // The dialog is stored on the shared adapter before it is built, because both button
        // listeners close it through that field.
        holder.dialog = dialog;
        // The window has no title, and the transparent background lets the layout draw
        // its own shape.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must follow requestWindowFeature, because window features can't be requested once
        // content has been set.
        holder.dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog can't be cancelled by touching outside it or by pressing back, it
        // closes only through the cancel or OK button.
        holder.dialog.setCanceledOnTouchOutside(false);
        holder.dialog.setCancelable(false);
        TextView titleView = (TextView) holder.dialog.findViewById(R.id.dialog_title);
        TextView cancelView = (TextView) holder.dialog.findViewById(R.id.ad_cancel);
        TextView okView = (TextView) holder.dialog.findViewById(R.id.ad_ok);
        titleView.setText("Are you sure you want to delete?");
        cancelView.setOnClickListener(new DismissClickListener(holder));
        okView.setOnClickListener(new DeleteImageClickListener(holder, position));
        holder.dialog.show();
    }
}
