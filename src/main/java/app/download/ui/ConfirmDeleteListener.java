/*
 * Runs when the user confirms deleting one video from the adapter's list. On Android 11 and later
 * it looks up the file's MediaStore video entry by path and launches the system delete request
 * through AllDownloadActivity.instance, without removing the list entry here. On older versions it
 * deletes the file directly, drops the row and shows a toast. Either way, the adapter's shared
 * dialog is dismissed at the end.
 */
package app.download.ui;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final int position;
    public final DownloadVideoAdapter owner;

    public ConfirmDeleteListener(DownloadVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // From API 30 on, removal goes through a MediaStore delete request that the user must
        // approve instead of direct file deletion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DataModel videoModel = owner.videos.get(position);
            ArrayList<Uri> uriList = new ArrayList<>();
            Cursor cursor = null;
            String mMediaPath = videoModel.getPath();
            String[] proj = {MediaStore.Images.Media._ID};
            String[] selectionArgs = {mMediaPath};
            try {
                // Matches the row whose DATA column equals the stored path; the Images constants
                // name the same _id and _data columns as the Video ones, since both come from
                // BaseColumns and MediaColumns.
                cursor = AllDownloadActivity.instance.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + "= ?", selectionArgs, null);
                String cursorString = "...........cursor.......: " + cursor;
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                cursor.moveToFirst();
                // Only the first matching row is used; if no row matches, nothing is requested and
                // the list stays as it is, though the dialog is still dismissed below.
                if (cursor.moveToFirst()) {
                    String id = String.valueOf(cursor.getInt(columnIndex));
                    // Builds the entry's content URI, so id 42 gives EXTERNAL_CONTENT_URI followed
                    // by /42.
                    Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                    uriList.add(uri);
                    AllDownloadActivity activity = AllDownloadActivity.instance;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From Android 11 on, the user has to confirm the deletion of the media entry
                        PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
                        try {
                            // The user's answer comes back to the activity's onActivityResult with
                            // request code 2; this listener does not wait for it.
                            activity.startIntentSenderForResult(pi.getIntentSender(), 2, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    owner.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failed query or a null cursor ends up here, and the error is only printed.
                e.getMessage();
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            File file = new File(owner.videos.get(position).getPath());
            DownloadVideoAdapter.deleteRecursively(file);
            // Removal uses the position captured at bind time, so it must still match the row's
            // index when OK is pressed.
            owner.videos.remove(position);
            owner.notifyItemRemoved(position);
            owner.notifyDataSetChanged();
            Toast.makeText(owner.context, "video delete successfully", Toast.LENGTH_SHORT).show();
        }


        // Reached on both branches, including after a caught exception.
        owner.dialog.dismiss();
    }
}
