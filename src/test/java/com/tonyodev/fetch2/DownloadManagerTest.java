/*
 * Tests the App's shared Fetch instance against a local HttpServer on a free port that serves a
 * 200,000-byte patterned body at /video.mp4 and /slow.mp4. A listener records event names in
 * order, and App's progressListener records the speeds passed to the screen. await idles the main
 * looper in a loop for up to ten seconds, so posted callbacks and toasts are delivered. The tests
 * cover a full download, a missing file, pause and resume, and delete; the slow path stalls
 * half-way on a latch so a download can be caught in progress.
 */
package com.tonyodev.fetch2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import videodownloader.allhd.video.downloaderfast.App;

/** App's download manager and its listener, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final byte[] body = new byte[200_000];
    /**
     * The slow handler blocks on this latch half-way; tearDown counts it down so a stalled handler
     * thread can finish before the server stops.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();
    private final List<Long> shownSpeeds = new ArrayList<>();
    private HttpServer server;
    private Fetch manager;
    private File dir;

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < body.length; i++) {
            // i * 31 cut to a byte gives bytes that vary, so data written at the wrong offset
            // fails the byte-for-byte comparison.
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system choose a free port, which url reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> send(exchange, false));
        server.createContext("/slow.mp4", exchange -> send(exchange, true));
        server.start();
        manager = App.downloadManager;
        // Replacing App's progressListener captures the speed values the app would show.
        App.instance.progressListener = (download, eta, speed) -> shownSpeeds.add(speed);
        manager.addListener(new AbstractFetchListener() {
            @Override public void onProgress(Download d, long eta, long speed) { events.add("progress"); }
            @Override public void onError(Download d, Error error, Throwable t) { events.add("error " + error); }
            @Override public void onPaused(Download d) { events.add("paused"); }
            @Override public void onResumed(Download d) { events.add("resumed"); }
            @Override public void onCompleted(Download d) { events.add("completed"); }
            @Override public void onQueued(Download d, boolean waiting) { events.add("queued"); }
        });
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    /** Serves the body, from the asked Range; the slow path stops half-way until released. */
    private void send(HttpExchange exchange, boolean slow) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the digits of the Range header are kept: "bytes=100000-" gives 100000, the offset
        // to resume from.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        // A resumed request gets 206 with the remaining length, a fresh one 200 with the whole
        // length.
        exchange.sendResponseHeaders(from == 0 ? 200 : 206, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            // Only a slow request starting at 0 stops half-way: it writes bytes 0 to 100,000 and
            // waits, while a resume from 100,000 gets the other 100,000 bytes in one write.
            int half = slow && from == 0 ? body.length / 2 : body.length;
            out.write(body, from, half - from);
            out.flush();
            if (half < body.length) {
                // Holds the handler thread, keeping the connection open with half the body sent,
                // until the latch is released.
                release.await();
                out.write(body, half, body.length - half);
            }
        } catch (IOException | InterruptedException stopped) {
            // the client went away (pause)
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // A ten-second limit; each round idles the main looper so callbacks posted there are
        // delivered, and a timeout lists the events seen so far.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out, events " + events, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // One last idle delivers anything posted during the final round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheFileThroughAppsListener() throws Exception {
        File file = new File(dir, "video.mp4");
        // Group id 7 is reused by every test so group queries can find the downloads.
        Download download = manager.enqueue(url("/video.mp4"), file.getPath(), 7);
        List<List<Download>> group = new ArrayList<>();
        // The group query answers through a callback; its result is only checked once the download
        // is done.
        manager.getDownloadsInGroup(7, group::add);
        // Completion is detected by the app's "Download Completed" toast.
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(download), group.get(0));
        // Events must begin with queued then progress, and end with completed.
        assertEquals(Arrays.asList("queued", "progress"), events.subList(0, 2));
        assertEquals("completed", events.get(events.size() - 1));
        assertTrue("the screen is shown the speed", shownSpeeds.stream().anyMatch(speed -> speed > 0));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // App removes the finished record and keeps the file.
        assertEquals(Status.REMOVED, download.getStatus());
        manager.getDownloadsInGroup(7, group::add);
        // Querying the group again must give an empty list, since the finished record is gone.
        await(() -> group.size() == 2);
        assertEquals(Arrays.asList(), group.get(1));
    }

    @Test
    public void notFoundEndsInError() throws Exception {
        // No context is bound to /missing.mp4, so the server answers 404, which must give
        // REQUEST_NOT_SUCCESSFUL and a FAILED status.
        Download download = manager.enqueue(url("/missing.mp4"), new File(dir, "missing.mp4").getPath(), 7);
        await(() -> events.contains("error " + Error.REQUEST_NOT_SUCCESSFUL));
        assertEquals(Status.FAILED, download.getStatus());
    }

    @Test
    public void pauseThenResumeFinishesTheFile() throws Exception {
        File file = new File(dir, "slow.mp4");
        Download download = manager.enqueue(url("/slow.mp4"), file.getPath(), 7);
        // Waits until the first half has arrived and the handler is stalled on the latch.
        await(() -> download.getDownloaded() > 0);
        manager.pause(download.getId());
        // Releasing the latch lets the stalled handler thread end before resume asks for the rest
        // with a Range header.
        release.countDown();
        manager.resume(download.getId());
        await(() -> events.contains("completed"));
        assertTrue(events.toString(), events.indexOf("paused") < events.indexOf("resumed"));
        // The whole file must equal the body, so the resumed part was appended at the right
        // offset.
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void deleteRemovesThePartFile() throws Exception {
        File file = new File(dir, "slow.mp4");
        Download download = manager.enqueue(url("/slow.mp4"), file.getPath(), 7);
        await(() -> download.getDownloaded() > 0);
        // Deleting while the transfer is stalled must set DELETED and remove the partly written
        // file.
        manager.delete(download.getId());
        assertEquals(Status.DELETED, download.getStatus());
        assertTrue(!file.exists());
    }
}
