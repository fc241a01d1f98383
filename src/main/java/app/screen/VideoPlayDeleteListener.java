/*
 * Confirm handler for the delete dialog on the video player. From API 30 it looks up the
 * MediaStore video row whose data path equals the player's filePath. It then launches the system
 * delete-confirmation request with request code 2, so the outcome returns to the player's
 * onActivityResult. Below API 30 it deletes the file directly, finishes the player and shows a
 * toast. The dialog is dismissed at the end of both branches.
 */
package app.screen;

import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videodownloader.allhd.video.downloaderfast.Activity.download_Video_Play;

public class VideoPlayDeleteListener implements View.OnClickListener {
    public final download_Video_Play play;

    public VideoPlayDeleteListener(download_Video_Play download_video_play) {
        this.play = download_video_play;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            // From Android 11 the file is removed through a MediaStore delete request
            String filePath = this.play.filePath;
            List<Uri> uris = new ArrayList<>();
            // Only the _id column is read; it is enough to build the content uri of the row to
            // delete.
            String[] projection = {"_id"};
            download_Video_Play videoPlay = this.play;
            ContentResolver contentResolver = videoPlay.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = null;
            try {
                // The row is matched where _data equals filePath; when no row matches, moveToFirst
                // returns false and no delete request is sent.
                cursor = contentResolver.query(uri, projection, "_data= ?", new String[]{filePath}, null);
                String cursorLog = "...........cursor.......: " + cursor;
                int columnIndex = cursor.getColumnIndex("_id");
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    String mediaId = String.valueOf(cursor.getInt(columnIndex));

                    // Appending the id to the video collection uri gives a one-item list for
                    // createDeleteRequest.
                    uris.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId));
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            // The file is removed only after the user confirms in the system
                            // dialog; the answer reaches the player with request code 2.
                            play.startIntentSenderForResult(MediaStore.createDeleteRequest(play.getContentResolver(), uris).getIntentSender(), 2, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e2) {
                // Any failure in the query or request ends up here and is only printed; the dialog
                // is still dismissed below.
                e2.getMessage();
                e2.printStackTrace();
            } finally {
                // The cursor is closed on every path, including when the lookup threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // Below API 30 the file is deleted at once, the player closes and a toast confirms,
            // with no system prompt.
            this.play.deleteButton.setClickable(true);
            play.deleteRecursively(new File(this.play.filePath));
            play.finish();
            Toast.makeText(play, "video delete successfully", Toast.LENGTH_SHORT).show();
        }
        // This runs after both branches, so on API 30 and above the dialog closes while the system
        // confirmation is still pending.
        this.play.deleteDialog.dismiss();
    }
}
