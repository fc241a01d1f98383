package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/** Stands in for Fetch2's FetchListener: the manager (Fetch) calls it on the main thread. */
public interface FetchListener {
    /** Started. */
    default void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {}

    /** Progress, with the ETA in ms (-1 unknown) and the speed in bytes per second. */
    default void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {}

    default void onError(Download download, Error error, Throwable throwable) {}

    default void onAdded(Download added) {}

    default void onPaused(Download paused) {}

    /**
     * This is never called here, because this Fetch has no cancel.
     */
    default void onCancelled(Download cancelled) {}

    default void onResumed(Download resumed) {}

    default void onRemoved(Download removed) {}

    default void onDeleted(Download deleted) {}

    default void onCompleted(Download completed) {}

    default void onQueued(Download queued, boolean waitingOnNetwork) {}
}
