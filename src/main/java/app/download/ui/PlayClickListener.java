/*
 * Opens download_Video_Play for the tapped row, passing the video's file path under "path" and the
 * string "download" under "from".
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import videodownloader.allhd.video.downloaderfast.Activity.download_Video_Play;

public class PlayClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadVideoAdapter owner;

    public PlayClickListener(DownloadVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(owner.context, download_Video_Play.class);
        // The path is read at tap time from the row at the position captured at bind time.
        intent.putExtra("path", owner.videos.get(position).getPath());
        intent.putExtra("from", "download");


        owner.context.startActivity(intent);

    }
}
