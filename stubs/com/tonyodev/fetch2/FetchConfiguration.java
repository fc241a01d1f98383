/*
 * Keeps only the concurrency limit, progress interval and downloader that Fetch reads; the long
 * constructor drops every other argument, which Fetch2 keeps.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2.util.FetchDefaults;
import com.tonyodev.fetch2core.DefaultStorageResolver;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.FileServerDownloader;
import com.tonyodev.fetch2core.Logger;

/** Stands in for Fetch2's FetchConfiguration (and its Builder): what the manager Fetch uses of it. */
public class FetchConfiguration {
    final int concurrentLimit;
    final long progressIntervalMillis;
    final Downloader<?, ?> downloader;

    FetchConfiguration(int concurrentLimit, long progressIntervalMillis, Downloader<?, ?> downloader) {
        this.concurrentLimit = concurrentLimit;
        this.progressIntervalMillis = progressIntervalMillis;
        this.downloader = downloader;
    }

    public FetchConfiguration(Context context, String namespace, int concurrentLimit, long progressIntervalMillis,
            boolean loggingEnabled, Downloader<?, ?> downloader, NetworkType globalNetworkType, Logger logger,
            boolean autoStart, boolean retryOnNetworkGain, FileServerDownloader fileServerDownloader,
            boolean hashCheckingEnabled, boolean fileExistChecksEnabled, DefaultStorageResolver storageResolver,
            Object notificationManager, Object databaseManager, Object handler, PrioritySort prioritySort,
            String internetCheckUrl, long activeDownloadsCheckInterval, boolean createFileOnEnqueue,
            int maxAutoRetryAttempts, boolean preAllocateFileOnCreation, Object extra) {
        this(concurrentLimit, progressIntervalMillis, downloader);
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private Downloader<?, ?> downloader = FetchDefaults.defaultDownloader;

        public Builder(Context context) {
        }

        public void setDownloadConcurrentLimit(int concurrentLimit) {
            this.concurrentLimit = concurrentLimit;
        }

        public void setHttpDownloader(Downloader<?, ?> downloader) {
            this.downloader = downloader;
        }

        /**
         * The namespace is ignored here, unlike in Fetch2, which stores it.
         */
        public void setNamespace(String namespace) {
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(concurrentLimit, 2000, downloader);
        }
    }
}
