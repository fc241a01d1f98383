package ke;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import callback.ResultCallback;

/**
 * Stands in for Fetch2's Fetch, the download manager: downloads each enqueued URL to its file on
 * background threads (at most the configuration's limit at once) through the configuration's
 * downloader, and reports every change to the listeners on the main thread. Downloads live for the
 * process.
 */
public class e {
    /** Stands in for Fetch.Impl. */
    public static final class a_4 {
        public static f defaultConfiguration;

        public static void b(f configuration) {
            defaultConfiguration = configuration;
        }

        public static e a(f configuration) {
            return new g.d(configuration);
        }
    }

    private final f configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, b> downloads = new ConcurrentHashMap<>();
    private final List<k> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public e(f configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    public e h(k listener) {
        listeners.add(listener);
        return this;
    }

    /** Hands the group's downloads to the callback on the main thread. */
    public e j(int group, ResultCallback<List<b>> callback) {
        List<b> found = new ArrayList<>();
        for (b download : downloads.values()) {
            if (download.group == group) {
                found.add(download);
            }
        }
        mainHandler.post(() -> callback.onResult(found));
        return this;
    }

    /** Adds the download of url to file and queues it. */
    public b enqueue(String url, String file, int group) {
        b download = new b(nextId.getAndIncrement(), url, file, group);
        downloads.put(download.id, download);
        post(listener -> listener.g(download));
        start(download);
        return download;
    }

    public void pause(int id) {
        b download = downloads.get(id);
        if (download != null && (download.status == s_2.QUEUED || download.status == s_2.DOWNLOADING)) {
            download.status = s_2.PAUSED;
            post(listener -> listener.i(download));
        }
    }

    /** Resumes a paused (or added) download. */
    public void e(int id) {
        b download = downloads.get(id);
        if (download != null && (download.status == s_2.PAUSED || download.status == s_2.ADDED)) {
            post(listener -> listener.m(download));
            start(download);
        }
    }

    /** Drops the download's record; its file stays. */
    public void remove(int id) {
        b download = downloads.remove(id);
        if (download != null) {
            download.status = s_2.REMOVED;
            post(listener -> listener.o(download));
        }
    }

    /** Drops the download's record and deletes its file. */
    public void g(int id) {
        b download = downloads.remove(id);
        if (download != null) {
            synchronized (download) {
                download.status = s_2.DELETED;
                new File(download.file).delete();
            }
            post(listener -> listener.q(download));
        }
    }

    private void start(b download) {
        int attempt;
        synchronized (download) {
            download.status = s_2.QUEUED;
            attempt = ++download.attempt;
        }
        post(listener -> listener.y(download, false));
        executor.execute(() -> run(download, attempt));
    }

    private boolean current(b download, int attempt) {
        return download.attempt == attempt && download.status == s_2.DOWNLOADING;
    }

    private void run(b download, int attempt) {
        File file = new File(download.file);
        synchronized (download) {
            if (download.attempt != attempt || download.status != s_2.QUEUED) {
                return;
            }
            download.status = s_2.DOWNLOADING;
            // A new download starts the file afresh; a resumed one goes on from what is on disk.
            download.downloaded = attempt == 1 ? 0 : file.length();
        }
        post(listener -> listener.a(download, new ArrayList<te.c>(), 1));
        long[] range = new long[2];
        try (InputStream in = configuration.downloader.a(download.url, download.downloaded, range)) {
            if (in == null) {
                fail(download, attempt, d.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = range[1];
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long started = System.currentTimeMillis();
            long startBytes = range[0];
            long reported = 0;
            try (OutputStream out = new FileOutputStream(file, range[0] > 0)) {
                download.downloaded = range[0];
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    synchronized (download) {
                        if (!current(download, attempt)) {
                            return;
                        }
                        out.write(buffer, 0, count);
                        download.downloaded += count;
                    }
                    long now = System.currentTimeMillis();
                    if (now - reported >= configuration.progressIntervalMillis) {
                        reported = now;
                        long speed = (download.downloaded - startBytes) * 1000 / Math.max(1, now - started);
                        long eta = download.total < 0 || speed == 0 ? -1 : (download.total - download.downloaded) * 1000 / speed;
                        post(listener -> listener.b(download, eta, speed));
                    }
                }
            }
            synchronized (download) {
                if (!current(download, attempt)) {
                    return;
                }
                download.total = download.downloaded;
                download.status = s_2.COMPLETED;
            }
            post(listener -> listener.x(download));
        } catch (IOException ex) {
            fail(download, attempt, d.UNKNOWN_IO_ERROR, ex);
        }
    }

    private void fail(b download, int attempt, d error, Throwable throwable) {
        synchronized (download) {
            if (!current(download, attempt)) {
                return;
            }
            download.status = s_2.FAILED;
        }
        post(listener -> listener.c(download, error, throwable));
    }

    private interface Event {
        void send(k listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            for (k listener : listeners) {
                event.send(listener);
            }
        });
    }
}
