/*
 * Handles a tap on a video row in one of two ways, chosen by whether a file with the same name
 * already exists in the adapter's statusDir. If it does not, the tap copies the video there with
 * adapter.copyFile and asks the media scanner to index it. The play button is then hidden or shown
 * depending on whether the copy exists. If the file is already there, the tap stores the item list
 * as JSON in the default preferences and opens Video_Play at the tapped position.
 */
package app.browser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.google.gson.Gson;

import videodownloader.allhd.video.downloaderfast.Player.Video_Play;

public class VideoItemClickListener implements View.OnClickListener {
    public final DownloadsVideoFragment.VideoAdapter.VideoViewHolder holder;
    public final int position;
    public final DownloadsVideoFragment.VideoAdapter adapter;

    public VideoItemClickListener(DownloadsVideoFragment.VideoAdapter adapter,
                                  int position, DownloadsVideoFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The target path is statusDir followed directly by the item's file name, so statusDir
        // must end with a separator; for statusDir /a/ and an item /b/c.mp4 the check is on
        // /a/c.mp4.
        File file = new File(adapter.statusDir + new File(adapter.items.get(this.position).getPath()).getName());
        if (!file.exists()) {
            // Copy the video into the save folder, then let the media scanner index it
            File source = new File(this.adapter.items.get(this.position).getPath());
            try {
                source.getPath();
                source.getName();
                adapter.copyFile(source, new File(adapter.statusDir + source.getName()), adapter.context);
                // The scan runs asynchronously and its result is not waited for;
                // ScanCompletedListener receives it.
                MediaScannerConnection.scanFile(adapter.context, new String[]{adapter.statusDir + source.getName()}, null, new ScanCompletedListener(adapter));
                // The play button is hidden, and the save reported, only when the copied file is
                // really on disk, so a copy that did not land leaves it visible.
                if (new File(adapter.statusDir + source.getName()).exists()) {
                    this.holder.playButton.setVisibility(View.GONE);
                    Toast.makeText(adapter.context, "Video Saved Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    this.holder.playButton.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                // An IOException leaves the play button as it was and reports the failure in a
                // toast.
                e.printStackTrace();
                Toast.makeText(adapter.context, "Video not saved.", Toast.LENGTH_SHORT).show();
            }
            // A tap that saves ends here; only a later tap, once the copy exists, opens the
            // player.
            return;
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
        edit.putString("list", new Gson().toJson(adapter.items));
        // commit writes synchronously, so the list is stored before the player starts.
        edit.commit();
        Intent intent = new Intent(this.adapter.context, Video_Play.class);
        intent.putExtra("position", this.position);
        // Sends the same "whatsapp" from value as PlayVideoClickListener.
        intent.putExtra("from", "whatsapp");
        adapter.context.startActivity(intent);
    }
}
