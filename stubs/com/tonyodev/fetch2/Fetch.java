/*
 * Keeps every download in an in-memory map and runs each one on a fixed thread pool sized by the
 * configuration. Fetch2 differs in two ways: its Fetch is an interface rather than a class, and it
 * stores downloads in a database, whereas this one forgets them all when the process ends.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.DownloadBlock;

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
public class Fetch {
    /** Stands in for Fetch.Impl. */
    public static final class Impl {
        public static FetchConfiguration defaultConfiguration;

        public static void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
            defaultConfiguration = configuration;
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }

    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Hands the group's downloads to the callback on the main thread. */
    public Fetch getDownloadsInGroup(int group, ResultCallback<List<Download>> callback) {
        List<Download> found = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.group == group) {
                found.add(download);
            }
        }
        mainHandler.post(() -> callback.onResult(found));
        return this;
    }

    /** Adds the download of url to file and queues it. */
    public Download enqueue(String url, String file, int group) {
        // Fetch2's enqueue takes a Request and reports the result through callbacks; this one
        // takes the URL, file and group directly and returns the Download at once.
        Download download = new Download(nextId.getAndIncrement(), url, file, group);
        downloads.put(download.id, download);
        post(listener -> listener.onAdded(download));
        start(download);
        return download;
    }

    public void pause(int id) {
        Download download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.PAUSED;
            post(listener -> listener.onPaused(download));
        }
    }

    /** Resumes a paused (or added) download. */
    public void resume(int id) {
        Download download = downloads.get(id);
        if (download != null && (download.status == Status.PAUSED || download.status == Status.ADDED)) {
            post(listener -> listener.onResumed(download));
            start(download);
        }
    }

    /** Drops the download's record; its file stays. */
    public void remove(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            download.status = Status.REMOVED;
            post(listener -> listener.onRemoved(download));
        }
    }

    /** Drops the download's record and deletes its file. */
    public void delete(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            synchronized (download) {
                download.status = Status.DELETED;
                new File(download.file).delete();
            }
            post(listener -> listener.onDeleted(download));
        }
    }

    private void start(Download download) {
        int attempt;
        synchronized (download) {
            download.status = Status.QUEUED;
            attempt = ++download.attempt;
        }
        post(listener -> listener.onQueued(download, false));
        executor.execute(() -> run(download, attempt));
    }

    private boolean current(Download download, int attempt) {
        return download.attempt == attempt && download.status == Status.DOWNLOADING;
    }

    private void run(Download download, int attempt) {
        File file = new File(download.file);
        synchronized (download) {
            if (download.attempt != attempt || download.status != Status.QUEUED) {
                return;
            }
            download.status = Status.DOWNLOADING;
            // A new download starts the file afresh; a resumed one goes on from what is on disk.
            download.downloaded = attempt == 1 ? 0 : file.length();
        }
        // Fetch2 passes the download's blocks here; this stub always sends an empty list and a
        // block count of 1.
        post(listener -> listener.onStarted(download, new ArrayList<DownloadBlock>(), 1));
        long[] range = new long[2];
        try (InputStream in = configuration.downloader.open(download.url, download.downloaded, range)) {
            if (in == null) {
                fail(download, attempt, Error.REQUEST_NOT_SUCCESSFUL, null);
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
                        post(listener -> listener.onProgress(download, eta, speed));
                    }
                }
            }
            synchronized (download) {
                if (!current(download, attempt)) {
                    return;
                }
                download.total = download.downloaded;
                download.status = Status.COMPLETED;
            }
            post(listener -> listener.onCompleted(download));
        } catch (IOException ex) {
            fail(download, attempt, Error.UNKNOWN_IO_ERROR, ex);
        }
    }

    private void fail(Download download, int attempt, Error error, Throwable throwable) {
        synchronized (download) {
            if (!current(download, attempt)) {
                return;
            }
            download.status = Status.FAILED;
        }
        post(listener -> listener.onError(download, error, throwable));
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener);
            }
        });
    }
}
