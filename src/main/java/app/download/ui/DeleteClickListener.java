/*
 * Shows a confirmation dialog for deleting one download and, on confirm, tells the app's download
 * manager to drop it. A failed download is deleted by the item's id and then removed from the
 * owning adapter's list with a row-removal notice. Any other download is deleted and removed by
 * its Fetch download id, and the adapter's list is left unchanged here. Both dialog buttons are
 * tinted with the accent color.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tonyodev.fetch2.Status;

import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

/**
 * A {@link android.view.View.OnClickListener} which shows a dialog to confirm the deletion of
 * the {@link DownloadAdapter.DownloadItem} it was constructed with.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final DownloadAdapter owner;

    public final Context context;
    public final DownloadAdapter.DownloadItem item;

    public DeleteClickListener(DownloadAdapter owner,Context context, DownloadAdapter.DownloadItem item) {
    this.owner=owner;
        this.context = context;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.delete_title))
                .setPositiveButton(R.string.delete_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {

                        if (item.download.getStatus().equals(Status.FAILED)) {
                            try {
                                // Failed items are deleted by item.id, not download.getId(). An
                                // exception here is only printed, so if delete throws, the row
                                // stays in the list.
                                App.downloadManager.delete(item.id);
                                // Find the item's current position in the list
                                int position = owner.items.indexOf(item);
                                // indexOf relies on DownloadItem.equals, which compares ids, so a
                                // different object with the same id also matches. A result of -1
                                // means the item is already gone and nothing is removed.
                                if (position >= 0) {
                                    owner.items.remove(position);
                                    owner.notifyItemRangeRemoved(position, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();


                            }
                        } else {
                            // In this branch, delete and remove both use the Fetch download id,
                            // and no exception is caught.
                            App.downloadManager.delete(item.download.getId());

                            App.downloadManager.remove(item.download.getId());

                        }


                    }
                })
                .setNegativeButton(R.string.no, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are fetched after show(), because AlertDialog creates them only when it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
    }

}
