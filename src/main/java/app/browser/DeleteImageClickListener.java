/*
 * Carries out a confirmed delete for one saved item. The item is removed from the adapter's list,
 * its path is passed to the adapter's deleteRecursively, the list is refreshed, a toast is shown,
 * and the adapter's open dialog is closed.
 */
package app.browser;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class DeleteImageClickListener implements View.OnClickListener {
    public final SavedVideosFragment.SavedVideosAdapter holder;
    public final int position;

    public DeleteImageClickListener(SavedVideosFragment.SavedVideosAdapter viewHolder, int i) {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        SavedVideosFragment.SavedVideosAdapter savedVideosAdapter = this.holder;
        // The list entry is removed first, and its stored path then names the file or folder
        // handed to deleteRecursively.
        savedVideosAdapter.deleteRecursively(new File(((DataModel) savedVideosAdapter.items.remove(this.position)).getPath()));
        savedVideosAdapter.notifyItemRemoved(this.position);
        savedVideosAdapter.notifyDataSetChanged();
        Toast.makeText(AllDownloadActivity.instance, "Image delete successfully", Toast.LENGTH_SHORT).show();
        // The dialog here is the one DeleteClickListener stored on the adapter.
        this.holder.dialog.dismiss();
    }
}
