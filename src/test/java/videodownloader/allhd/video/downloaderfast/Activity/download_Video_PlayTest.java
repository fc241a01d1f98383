/*
 * Robolectric test of download_Video_Play on an empty clip.mp4 in the downloads folder. It checks
 * the title, play and pause with the matching icon, and sharing through the app's file provider.
 * It also checks that the result of the system delete confirmation notifies AllDownloadActivity
 * and closes the player. AllDownloadActivityTest.forgetProviderRoots runs before and after the
 * test.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class download_Video_PlayTest {
    @Before
    @After
    public void forgetProviderRoots() throws ReflectiveOperationException {
        AllDownloadActivityTest.forgetProviderRoots();
    }

    @Test
    public void playsPausesSharesAndRefreshesTheListAfterDelete() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Download/Video Downloader/clip.mp4");
        video.getParentFile().mkdirs();
        // An empty file is enough, because the assertions read the player's state and never the
        // video's content.
        video.createNewFile();
        download_Video_Play play = Robolectric.buildActivity(download_Video_Play.class,
                new Intent().putExtra("path", video.getPath()).putExtra("from", "download")).setup().get();
        assertEquals("clip.mp4", play.titleView.getText().toString());
        assertTrue(play.videoView.isPlaying());
        play.playPauseButton.performClick();
        assertFalse(play.videoView.isPlaying());
        // While paused, the button shows ic_play_video.
        assertEquals(R.drawable.ic_play_video, shadowOf(play.playPauseButton.getDrawable()).getCreatedFromResId());
        play.playPauseButton.performClick();
        assertTrue(play.videoView.isPlaying());

        play.shareButton.performClick();
        Intent share = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("videodownloader.allhd.video.downloaderfast.provider", stream.getAuthority());

        // the system's delete confirmation answers; the downloads list is told to rescan
        List<Integer> messages = new ArrayList<>();
        // The static refreshHandler is replaced by one on the main looper that records each
        // message's what, so the rescan request can be observed.
        AllDownloadActivity.refreshHandler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));
        // Request code 2 with RESULT_OK is the confirmed delete. Idling delivers the posted
        // message, a single what of 1, and the player finishes.
        play.onActivityResult(2, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), messages);
        assertTrue(play.isFinishing());
    }
}
