/*
 * Serves HLS master playlists, a JSON video description, MP4 bodies and a plain HTML page from a
 * local HttpServer, and drives a browser tab to load them. Downloads go through a Fetch manager
 * placed in App.downloadManager before the activity is built. load calls onPageFinished by hand
 * after each loadUrl, and await polls with real sleeps while idling the main looper, since the
 * server, the size lookups and the downloads run on other threads while the UI updates are posted
 * to the looper.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import app.browser.BrowserFragment;
import app.media.MediaAdapter;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

/** A tab finds the media of the pages it loads from a local server, lists them and downloads the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class BrowserMediaTest {
    /**
     * jsonFields holds the query of the last /json/ request, so a test can check which fields the
     * app asked for.
     */
    HttpServer server;
    String base;
    BrowserFragment tab;
    String jsonFields;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.start();
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // A concurrency limit of 2 and an OkHttp parallel downloader configure the Fetch instance
        // the app downloads with.
        FetchConfiguration.Builder config = new FetchConfiguration.Builder(RuntimeEnvironment.getApplication());
        config.setDownloadConcurrentLimit(2);
        config.setHttpDownloader(new OkHttpDownloader(Downloader.FileDownloaderType.PARALLEL));
        App.downloadManager = Fetch.Impl.getInstance(config.build());
        tab = Robolectric.buildActivity(BrowserActivity.class).setup().get().getCurrentTab();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The body is chosen by path: .m3u8 gives a master playlist with 360 and 720 variants, each
     * with a progressive MP4 URL; /json/video/x1 gives a title and an SD URL; .mp4 gives 'x'
     * repeated 1000 times the path length; anything else gives an empty page. For example
     * "/v720.mp4" has 9 characters, so its body is 9000 bytes.
     */
    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Only /json/ requests record their query.
        if (path.startsWith("/json/")) jsonFields = exchange.getRequestURI().getQuery();
        String body = path.endsWith(".m3u8") ? "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,NAME=\"360\",PROGRESSIVE-URI=\"" + base + "/v360.mp4\"\n" + base + "/v360.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,NAME=\"720\",PROGRESSIVE-URI=\"" + base + "/v720.mp4\"\n" + base + "/v720.m3u8\n"
                : path.equals("/json/video/x1") ? "{\"title\":\"Clip\",\"stream_h264_sd_url\":\"" + base + "/sd.mp4\"}"
                : path.endsWith(".mp4") ? "x".repeat(path.length() * 1000) : "<html></html>";
        byte[] bytes = body.getBytes();
        // Content-Length is set for every method, so a HEAD request learns the size without a
        // body.
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        boolean head = exchange.getRequestMethod().equals("HEAD");
        // A length of -1 tells HttpServer no body follows, which is how HEAD replies are sent.
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        if (!head) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        exchange.close();
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 seconds; each round idles the main looper so posted
     * updates run, and the final assert fails if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A 600 by 600 exact layout makes the RecyclerView create its row views so getChildAt returns
     * them.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
    }

    void load(String path) throws InterruptedException {
        tab.loadUrl(base + path, false);
        // The engine tells the page's client it has finished, as a device's does.
        android.webkit.WebView webView = tab.browserTab.webCreator.webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, base + path);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The playlist gives two items; the second is 720p with its progressive URL and a size of 9000
     * from the MP4's length. Select all picks both; deselecting one row by its icon unchecks
     * select all, and tapping the row checks it again. Only the 720p item is then downloaded to
     * 9000 bytes, and the next page lists its media again.
     */
    @Test
    public void playlistQualitiesListWithSizesSelectAndDownloadAndComeBackOnTheNextPage() throws Exception {
        load("/master.m3u8");
        // Sizes arrive after the items, so the wait also needs a nonzero size.
        await(() -> tab.pageItems().size() == 2 && tab.pageItems().get(1).size > 0);
        assertEquals("720p", tab.pageItems().get(1).quality);
        assertEquals(base + "/v720.mp4", tab.pageItems().get(1).url);
        assertEquals(9000, tab.pageItems().get(1).size);

        tab.downloadButton.performClick();
        RecyclerView list = tab.mediaDialog.findViewById(R.id.rv_media);
        ToggleButton selectAll = tab.mediaDialog.findViewById(R.id.select_all);
        MediaAdapter adapter = (MediaAdapter) list.getAdapter();
        layout(list);
        // The size row shows 9000 bytes as 9K followed by the quality.
        assertEquals("9K   |   720p", ((TextView) list.getChildAt(1).findViewById(R.id.tv_size)).getText().toString());

        selectAll.performClick();
        assertEquals(2, adapter.selected.size());
        layout(list);
        list.getChildAt(0).findViewById(R.id.iv_select).performClick();
        assertEquals(1, adapter.selected.size());
        assertFalse(selectAll.isChecked());
        list.getChildAt(0).performClick();
        assertTrue(selectAll.isChecked());
        // This tap deselects the first row again, leaving only the 720p item selected.
        list.getChildAt(0).performClick();

        tab.mediaDialog.findViewById(R.id.media_download).performClick();
        assertFalse(tab.mediaDialog.isShowing());
        File file = new File(Environment.getExternalStorageDirectory(), "Download/Video Downloader/v720.mp4");
        await(() -> file.length() == 9000);
        // The selection is static on BrowserFragment, so it outlives the dialog.
        assertEquals(1, BrowserFragment.selection.size());

        // The query gives a new URL for the same playlist.
        load("/master.m3u8?page=2");
        await(() -> tab.pageItems().size() == 2);
    }

    /**
     * A direct MP4 URL is a single item whose dialog shows its file name and hides the list. A
     * /video/ page is resolved through a /json/ request asking for several stream fields, and a
     * plain page with no media gets the no_media_found toast.
     */
    @Test
    public void aMediaFileIsOneItemAndAVideoPageGoesThroughItsJson() throws Exception {
        load("/clip.mp4");
        await(() -> tab.pageItems().size() == 1);
        tab.downloadButton.performClick();
        assertEquals("clip.mp4", ((TextView) tab.mediaDialog.findViewById(R.id.media_name)).getText().toString());
        assertEquals(View.GONE, tab.mediaDialog.findViewById(R.id.rv_media).getVisibility());
        tab.mediaDialog.dismiss();

        load("/video/x1");
        await(() -> tab.pageItems().size() == 1);
        assertEquals(base + "/sd.mp4", tab.pageItems().get(0).url);
        assertTrue(jsonFields.contains("stream_h264_ld_url") && jsonFields.contains("stream_h264_hd1080_url"));

        load("/page.html");
        tab.downloadButton.performClick();
        assertEquals(tab.getString(R.string.no_media_found), ShadowToast.getTextOfLatestToast());
    }
}
