/*
 * Sends a local broadcast with action "TAG_hhhhh" through LocalBroadcastManager from the video
 * player, so receivers registered in this process for that exact action can refresh. The action
 * string must match the receiver's registration.
 */
package app.screen;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import videodownloader.allhd.video.downloaderfast.Activity.download_Video_Play;

public class VideoPlayRefreshRunnable implements Runnable {
    public final download_Video_Play play;

    public VideoPlayRefreshRunnable(download_Video_Play download_video_play) {
        this.play = download_video_play;
    }

    @Override
    public void run() {
        Intent refreshIntent = new Intent("TAG_hhhhh");
        LocalBroadcastManager.getInstance(this.play).sendBroadcast(refreshIntent);
    }
}
