package app.screen;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;

/**
 * Sends the "TAG_hhhhh" broadcast through LocalBroadcastManager so the downloads list can refresh; the action
 * string must match the receiver's.
 */
public class AllDownloadRefreshRunnable implements Runnable {
    public final AllDownloadActivity activity;

    public AllDownloadRefreshRunnable(AllDownloadActivity allDownloadActivity) {
        this.activity = allDownloadActivity;
    }

    @Override
    public void run() {
        Intent refreshIntent = new Intent("TAG_hhhhh");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(refreshIntent);
    }
}
