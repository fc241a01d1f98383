package videodownloader.allhd.video.downloaderfast.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivityTest.waitFor;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;

/** The online player: its reaction to ready, ended and error, the next page at the end, the download. */
@RunWith(RobolectricTestRunner.class)
public class Video_player_activityTest {
    static String base;
    ActivityController<Video_player_activity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start(BackendServer.DEFAULT_PORT).baseUrl;
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Opens the player at a position on videos of the backend's media; "bad" ones have no playable media. */
    private Video_player_activity open(int position, int totalPages, String... files) {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<AllDataModel.AllData> list = new ArrayList<>();
        for (String file : files) {
            AllDataModel.AllData item = new AllDataModel.AllData();
            item.title = "Funny " + file;
            item.video = base + "media/" + file;
            list.add(item);
            if (!file.contains("bad")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(item.video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("list", new Gson().toJson(list)).commit();
        Intent intent = new Intent(app, Video_player_activity.class).putExtra("position", position)
                .putExtra("cat_index", 0).putExtra("current_page", 1).putExtra("pagesize", 2)
                .putExtra("total_Pages", totalPages).putExtra("url_status", base + "videos");
        controller = Robolectric.buildActivity(Video_player_activity.class, intent).setup();
        Video_player_activity activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void readyPlaysAndEndedMovesOnThenCloses() {
        Video_player_activity activity = open(0, 1, "clip1.mp4", "clip2.mp4");
        assertEquals(0, activity.currentPosition);
        assertEquals(View.INVISIBLE, activity.bufferingProgress.getVisibility());
        assertTrue(activity.player.getPlayWhenReady());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.currentPosition);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    /** Home leaves the player stopped: the screen lock is let go, and taken again on return. */
    @Test
    public void leavingReleasesTheScreenLockAndReturningTakesItAgain() {
        Video_player_activity activity = open(0, 1, "clip1.mp4", "clip2.mp4");
        assertTrue(activity.wakeLock.isHeld());
        controller.pause().stop();
        assertFalse(activity.wakeLock.isHeld());
        controller.restart().start().resume();
        assertTrue(activity.wakeLock.isHeld());
    }

    @Test
    public void anErrorLeavesTheScreenOnThatVideo() {
        Video_player_activity activity = open(0, 1, "bad.mp4", "clip2.mp4");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.currentPosition);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLastVideoLoadsTheNextPage() throws Exception {
        Video_player_activity activity = open(1, 2, "clip1.mp4", "clip2.mp4");
        waitFor(() -> activity.adapter.getItemCount() == 3);
        assertEquals("Funny baby", activity.dataList.get(2).title);
        assertEquals(2, activity.currentPage);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void downloadSavesIntoTheAppFolder() throws Exception {
        Video_player_activity activity = open(0, 1, "clip1.mp4", "missing.mp4");
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + activity.getString(R.string.app_name) + "/Funny clip1.mp4.mp4");
        View button = activity.layoutManager.findViewByPosition(0).findViewById(R.id.download_video);
        button.performClick();
        waitFor(() -> "Status downloaded successfully...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(48, saved.length());
        assertEquals(View.GONE, button.getVisibility());

        // A reply other than 200 is a failed download and leaves no file.
        activity.startDownload(base + "media/missing.mp4", "Funny missing.mp4", (android.widget.LinearLayout) button);
        waitFor(() -> "Download Fail....".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saved.getParent(), "Funny missing.mp4.mp4").exists());
    }
}
