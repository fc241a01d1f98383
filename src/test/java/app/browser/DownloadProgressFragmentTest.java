/*
 * Runs the App's download manager against a local HTTP server. It checks how the Progress tab
 * shows each download state and which click listener each row's button gets. The server sends
 * /slow.mp4 in two parts and holds the second until the release latch opens. No context matches
 * /missing.mp4, so that request gets a 404 and its download fails. The test pauses one download
 * partway, lets the other fail, adds the fragment, checks both rows, then resumes one, removes the
 * other and waits for the list to empty.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.ui.DownloadAdapter;
import app.download.ui.RemoveDownloadClickListener;
import app.download.ui.PauseDownloadClickListener;
import app.download.ui.ResumeDownloadClickListener;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

/** The downloads screen's "Progress" tab over the App's download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressFragmentTest {
    /**
     * The latch is also opened in tearDown, so a handler still blocked on it can finish before the
     * server stops.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void tearDown() {
        release.countDown();
        // stop(0) closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 30-second deadline turns a stuck download into a failed assertion rather than a hung
        // test.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            // Each round idles the main looper, so callbacks the manager posted there are
            // delivered while downloads run on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Binds a row of the list into a fresh holder, as the list does. */
    private static DownloadAdapter.DownloadViewHolder row(DownloadProgressFragment tab, int position) {
        DownloadAdapter.DownloadViewHolder holder = (DownloadAdapter.DownloadViewHolder)
                tab.adapter.onCreateViewHolder(new FrameLayout(tab.getActivity()), 0);
        tab.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsShowEachStateWithItsAction() throws Exception {
        // sends the first half (or, resumed, nothing), then the rest once released
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Non-digits are stripped from the Range header, so "bytes=50000-" gives from = 50000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A ranged request gets 206 and only the remaining length, for example 100000 - 50000
            // = 50000 bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, 100_000 - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // A fresh request writes 50000 bytes before waiting. A resumed one sets half to
                // from, so it writes 0 bytes until released.
                int half = range == null ? 50_000 : from;
                out.write(new byte[half - from]);
                out.flush();
                release.await();
                out.write(new byte[100_000 - half]);
            } catch (IOException | InterruptedException stopped) {
                // the client went away
            }
        });
        // A cached pool lets the blocked slow handler and other requests be served at the same
        // time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File slow = new File(host.getCacheDir(), "slow.mp4");
        Download paused = App.downloadManager.enqueue(url + "/slow.mp4", slow.getPath(), -1246295935);
        // The pause waits until some bytes have arrived, so the paused download has a partial file
        // to resume from.
        await(() -> paused.getDownloaded() > 0);
        App.downloadManager.pause(paused.getId());
        Download failing = App.downloadManager.enqueue(url + "/missing.mp4", new File(host.getCacheDir(), "missing.mp4").getPath(), -1246295935);
        await(() -> failing.getStatus() == Status.FAILED);
        DownloadProgressFragment tab = new DownloadProgressFragment();
        // commitNow attaches the fragment at once, so its adapter exists for the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> tab.adapter.getItemCount() == 2);

        // oldest first
        DownloadAdapter.DownloadViewHolder row = row(tab, 0);
        assertEquals("slow.mp4", row.titleView.getText().toString());
        assertEquals("Paused", row.statusView.getText().toString());
        // The progress text is the download's percent followed by a % sign.
        assertEquals(paused.getProgress() + "%", row.progressText.getText().toString());
        assertEquals(R.drawable.ic_play_video, shadowOf(row.actionButton.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(row.actionButton).getOnClickListener() instanceof ResumeDownloadClickListener);
        DownloadAdapter.DownloadViewHolder failed = row(tab, 1);
        assertEquals("Error", failed.statusView.getText().toString());
        assertEquals(2131165389, shadowOf(failed.actionButton.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(failed.actionButton).getOnClickListener() instanceof RemoveDownloadClickListener);

        // resume: queued/downloading, with pause
        row.actionButton.performClick();
        // The row is bound again after the click, so the new holder shows the resumed state.
        row = row(tab, 0);
        assertEquals(R.drawable.ic_pause_downloading, shadowOf(row.actionButton.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(row.actionButton).getOnClickListener() instanceof PauseDownloadClickListener);
        // Opening the latch lets the server send the rest, so the resumed download can complete.
        release.countDown();
        // The failed row's button removes that download from the manager.
        failed.actionButton.performClick();
        // the removed download and then the finished one leave the list
        await(() -> tab.adapter.getItemCount() == 0);
        // A full 100000-byte file shows the resumed download joined the first part with the rest.
        assertEquals(100_000, slow.length());
    }
}
