/*
 * On the Yes button of the clear-list dialog, deletes each listed video's file or directory tree
 * and empties the adapter list, then shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteAllListener implements DialogInterface.OnClickListener {
    public final DownloadVideoAdapter owner;

    public DeleteAllListener(DownloadVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Walks from the last index down, so a removal never shifts the indexes still to visit;
        // with 3 entries it removes 2, then 1, then 0.
        for (int i1 = owner.videos.size() - 1; i1 >= 0; i1--) {
            File file = new File(owner.videos.get(i1).getPath());
            file.getPath();
            owner.videos.remove(i1);
            DownloadVideoAdapter.deleteRecursively(file);
            owner.notifyItemRemoved(i1);
        }
        owner.notifyDataSetChanged();
        Toast.makeText(owner.context, "All video deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
