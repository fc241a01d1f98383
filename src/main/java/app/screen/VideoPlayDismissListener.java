/*
 * Cancel handler for the video player's delete dialog: it makes the delete button clickable again
 * and dismisses the dialog without touching the file.
 */
package app.screen;

import android.view.View;

import videodownloader.allhd.video.downloaderfast.Activity.download_Video_Play;

public class VideoPlayDismissListener implements View.OnClickListener {
    public final download_Video_Play play;

    public VideoPlayDismissListener(download_Video_Play download_video_play) {
        this.play = download_video_play;
    }

    @Override
    public void onClick(View view) {
        this.play.deleteButton.setClickable(true);
        this.play.deleteDialog.dismiss();
    }
}
