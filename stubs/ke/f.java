package ke;

import android.content.Context;

/** Stands in for Fetch2's FetchConfiguration (and its Builder, f.a): what the manager ke.e uses of it. */
public class f {
    final int concurrentLimit;
    final long progressIntervalMillis;
    final te.e<?, ?> downloader;

    f(int concurrentLimit, long progressIntervalMillis, te.e<?, ?> downloader) {
        this.concurrentLimit = concurrentLimit;
        this.progressIntervalMillis = progressIntervalMillis;
        this.downloader = downloader;
    }

    public f(Context context, String namespace, int concurrentLimit, long progressIntervalMillis,
            boolean loggingEnabled, te.e<?, ?> downloader, n globalNetworkType, te.q_2 logger,
            boolean autoStart, boolean retryOnNetworkGain, te.j fileServerDownloader,
            boolean hashCheckingEnabled, boolean fileExistChecksEnabled, te.b storageResolver,
            Object notificationManager, Object databaseManager, Object handler, p_2 prioritySort,
            String internetCheckUrl, long activeDownloadsCheckInterval, boolean createFileOnEnqueue,
            int maxAutoRetryAttempts, boolean preAllocateFileOnCreation, Object extra) {
        this(concurrentLimit, progressIntervalMillis, downloader);
    }

    public static class a {
        private int concurrentLimit = 1;
        private te.e<?, ?> downloader = se.b.e_3;

        public a(Context context) {
        }

        public void b(int concurrentLimit) {
            this.concurrentLimit = concurrentLimit;
        }

        public void c(te.e<?, ?> downloader) {
            this.downloader = downloader;
        }

        public void d(String namespace) {
        }

        public f a() {
            return new f(concurrentLimit, 2000, downloader);
        }
    }
}
