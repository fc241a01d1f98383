package videodownloader.allhd.video.downloaderfast.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.android.exoplayer2.SimpleExoPlayer;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

/** The local player's reaction to the player's ready, ended and error states. */
@RunWith(RobolectricTestRunner.class)
public class Video_PlayTest {
    ActivityController<Video_Play> controller;

    /** Opens Video_Play on the given files at a position; files named "bad" have no playable media. */
    private Video_Play open(int position, String... paths) {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<DataModel> list = new ArrayList<>();
        for (String path : paths) {
            DataModel item = new DataModel();
            item.setPath(path);
            item.setTitle(path.substring(path.lastIndexOf('/') + 1));
            list.add(item);
            if (!path.contains("bad")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("list", new Gson().toJson(list)).commit();
        Intent intent = new Intent(app, Video_Play.class).putExtra("position", position).putExtra("from", "whatsapp");
        controller = Robolectric.buildActivity(Video_Play.class, intent).setup();
        Video_Play activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void readyHidesTheSpinnerAndPlays() {
        Video_Play activity = open(0, "/sdcard/a.mp4", "/sdcard/b.mp4");
        assertEquals(0, activity.currentPosition);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void endedMovesToTheNextVideoAndReleasesThePrevious() {
        Video_Play activity = open(0, "/sdcard/a.mp4", "/sdcard/b.mp4");
        SimpleExoPlayer first = activity.player;
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.currentPosition);
        assertNotSame(first, activity.player);
        assertTrue(first.player.listeners.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void endedOnTheLastVideoClosesTheScreen() {
        Video_Play activity = open(1, "/sdcard/a.mp4", "/sdcard/b.mp4");
        assertEquals(1, activity.currentPosition);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    /** Home leaves the player: the screen lock is let go, and taken again on return. */
    @Test
    public void leavingReleasesTheScreenLockAndReturningTakesItAgain() {
        Video_Play activity = open(0, "/sdcard/a.mp4", "/sdcard/b.mp4");
        assertTrue(activity.wakeLock.isHeld());
        controller.pause().stop();
        assertFalse(activity.wakeLock.isHeld());
        controller.restart().start().resume();
        assertTrue(activity.wakeLock.isHeld());
    }

    @Test
    public void anErrorLeavesTheScreenOnThatVideo() {
        Video_Play activity = open(0, "/sdcard/bad.mp4", "/sdcard/b.mp4");
        assertNotNull(activity.player);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.currentPosition);
        assertFalse(activity.isFinishing());
    }
}
