/*
 * Sets up process-wide services when the application starts and exposes them through static
 * fields: the LitePal database, the Fragmentation library, FileDownloader with 15-second timeouts,
 * a Fetch download manager, an ExoPlayer disk cache and OneSignal. onCreate first builds a Fetch
 * default configuration, then creates the live downloadManager from a separate builder and
 * attaches DownloadListener to it. That listener resumes each added download and removes finished
 * or cancelled ones from Fetch, scanning completed files into the media store first. It forwards
 * each state change to the optional progressListener. downloadManager, cacheManager and appContext
 * stay null until onCreate runs.
 */
package videodownloader.allhd.video.downloaderfast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.onesignal.OneSignal;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.util.List;

import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.PrioritySort;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2.util.FetchDefaults;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.LitePal;

import com.tonyodev.fetch2core.DefaultStorageResolver;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.FetchCoreUtils;
import com.tonyodev.fetch2core.FetchLogger;
import com.tonyodev.fetch2core.FileServerDownloader;
import com.tonyodev.fetch2core.Logger;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;
import com.tonyodev.fetch2rx.RxFetch;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class App extends MultiDexApplication {

    /**
     * Created once in onCreate from the builder configuration (namespace DownloadListActivity,
     * four concurrent downloads, OkHttp parallel downloader), not from the default configuration.
     */
    public static Fetch downloadManager;
    public static App instance;
    /**
     * Typed as Object, so callers must cast it to SimpleCache; it is built only while still null,
     * because ExoPlayer throws when a second SimpleCache opens the same folder.
     */
    public static Object cacheManager;
    /**
     * Captured in onCreate; scanMediaFile and the completion toast both depend on it, so neither
     * works before onCreate has run.
     */
    public static Context appContext;

    /**
     * Receives progress callbacks (DownloadProgressFragment).
     */
    public DownloadCallback progressListener;

    // Create a listener.
    public final FetchListener downloadListener = new DownloadListener();
    /**
     * Created in onCreate together with databaseProvider, and both are handed to the SimpleCache.
     */
    public LeastRecentlyUsedCacheEvictor cacheEvictor = null;
    public ExoDatabaseProvider databaseProvider = null;
    /**
     * 1073741824 bytes is 2^30, or 1 GiB, the size limit given to the LRU evictor; once the cache
     * grows past it, the least recently used content is evicted first.
     */
    public int maxCacheSize = 1073741824;


    /**
     * Asks the media scanner to index the file at path as video/mp4; any exception is printed and
     * swallowed, so a failed scan does not interrupt onCompleted.
     */
    public final void scanMediaFile(String path) {
        try {
            MediaScannerConnection.scanFile(appContext, new String[]{path}, new String[]{"video/mp4"}, new MediaScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The completion callback does nothing, so the scan result is never checked.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so code that runs during the rest of setup can already reach the App.
        App.instance = this;

        LitePal.initialize(this);

        Fragmentation.FragmentationBuilder fragmentation = Fragmentation.builder();

        fragmentation.stackViewMode(Fragmentation.NONE);
        fragmentation.debug(true);
        fragmentation.handleException(new ExceptionHandler() {});
        // install applies the builder settings; the calls before it only configure the builder.
        fragmentation.install();

        // Connection settings for the FileDownloader setup
        FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
        // 15000 ms connect and read timeouts for its URL connections.
        connectionConfig.connectTimeout(15000);
        connectionConfig.readTimeout(15000);

        // setupOnApplicationOnCreate returns a maker, and the connection creator has to be set on
        // it for the 15 s timeouts to take effect.
        DownloadMgrInitialParams.InitCustomMaker downloaderSetup = FileDownloader.setupOnApplicationOnCreate(this);
        downloaderSetup.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));

        // SharedPreferences
        getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);

        // Initialise the application context
        appContext = this.getApplicationContext();

        // Fetch configuration
        String namespace = "LibGlobalFetchLib";

        Context applicationContext = getApplicationContext();
        // GLOBAL_OFF leaves the network choice to each request in the default configuration; the
        // live instance is switched to ALL further down.
        final NetworkType defaultNetworkType = NetworkType.GLOBAL_OFF;
        final Logger defaultLogger = FetchDefaults.defaultLogger;
        final FileServerDownloader defaultFileServerDownloader = FetchDefaults.defaultFileServerDownloader;
        // Kotlin null check required by the library's Kotlin API; it throws NullPointerException
        // if getApplicationContext returned null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        String tempDir = FetchCoreUtils.getFileTempDir(applicationContext);
        final DefaultStorageResolver storageResolver = new DefaultStorageResolver(applicationContext, tempDir);
        final PrioritySort prioritySort = FetchDefaults.defaultPrioritySort;
        final HttpUrlConnectionDownloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL);
        Logger logger = defaultLogger;
        // Both branches disable the logger; only a FetchLogger that still carries the library tag
        // "fetch2" is also renamed to the namespace.
        if (logger instanceof FetchLogger) {
            logger.setEnabled(false);
            FetchLogger namedLogger = (FetchLogger) logger;
            if (Intrinsics.areEqual(namedLogger.tag, "fetch2")) {
                namedLogger.tag = namespace;
            }
        } else {
            logger.setEnabled(false);
        }

        // These values feed the default configuration only: at most 3 downloads at once and a
        // progress report every 2000 ms.
        final int concurrentLimit = 3;
        final long progressReportingIntervalMillis = 2000;
        final boolean loggingEnabled = false;
        final boolean retryOnNetworkGain = true;
        final NetworkType globalNetworkType = defaultNetworkType;
        final boolean autoStart = true;
        // 300000 ms is 5 minutes between checks for active downloads.
        final long activeDownloadsCheckInterval = 300000;
        final boolean createFileOnEnqueue = true;
        final boolean preAllocateFileOnCreation = true;
        final int maxAutoRetryAttempts = -1;
        final FileServerDownloader fileServerDownloader = defaultFileServerDownloader;
        final boolean hashCheckingEnabled = false;
        final boolean fileExistChecksEnabled = true;

        // Arguments must follow the FetchConfiguration constructor order exactly; the null slots
        // supply no custom value.
        FetchConfiguration defaultConfiguration = new FetchConfiguration(
                applicationContext,
                namespace,
                concurrentLimit,
                progressReportingIntervalMillis,
                loggingEnabled,
                httpDownloader,
                globalNetworkType,
                logger,
                autoStart,
                retryOnNetworkGain,
                fileServerDownloader,
                hashCheckingEnabled,
                fileExistChecksEnabled,
                storageResolver,
                null,
                null,
                null,
                prioritySort,
                null,
                activeDownloadsCheckInterval,
                createFileOnEnqueue,
                maxAutoRetryAttempts,
                preAllocateFileOnCreation,
                null);


        // Registers the configuration as the default for Fetch.Impl.getDefaultInstance and its Rx
        // counterpart; the instance stored in downloadManager does not use it.
        Fetch.Impl.setDefaultInstanceConfiguration(defaultConfiguration);
        RxFetch.Impl.setDefaultRxInstanceConfiguration(defaultConfiguration);
        FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this);
        // The live instance runs up to 4 downloads at once through OkHttp with parallel file
        // chunks; builder settings not changed here keep the library defaults.
        builder.setDownloadConcurrentLimit(4);
        builder.setHttpDownloader(new OkHttpDownloader(Downloader.FileDownloaderType.PARALLEL));
        String liveNamespace = "DownloadListActivity";
        builder.setNamespace(liveNamespace);
        FetchConfiguration configuration = builder.build();


        // Create the Fetch instance
        downloadManager = Fetch.Impl.getInstance(configuration);

        // Cast to the concrete implementation so the global network type can be set; a manager of any other
        // type would throw ClassCastException.
        FetchImpl fetchImpl = (FetchImpl) downloadManager;
        // ALL lets the live instance download over any network type.
        fetchImpl.setGlobalNetworkType(NetworkType.ALL);

        // Register download listener
        downloadManager.addListener(downloadListener);

        // The evictor and the database provider are created before SimpleCache, which needs both.
        if (cacheEvictor == null) {
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        }

        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }

        if (cacheManager == null) {
            // The cache lives in the app's cache directory under the 1 GiB evictor limit.
            cacheManager = new SimpleCache(getApplicationContext().getCacheDir(), cacheEvictor, databaseProvider);
        }

        // Verbose logcat output from OneSignal and no on-screen alert messages.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }


    /**
     * Every callback except onStarted and onResumed forwards to progressListener; state changes
     * pass an eta of -1 and 0 bytes per second, since real figures come only from onProgress.
     */
    public class DownloadListener extends AbstractFetchListener {
        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            super.onStarted(download, downloadBlocks, totalBlocks);
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if (progressListener != null) {
                progressListener.updateProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
            }
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            super.onError(download, error, throwable);
            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void onAdded(Download download) {

            download.getId();

            // Each newly added download is resumed at once, whatever state it was enqueued in.
            downloadManager.resume(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }



        @Override
        public void onPaused(Download download) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void onCancelled(Download download) {

            // remove drops the cancelled download from Fetch's records; unlike delete, it leaves
            // any file on disk.
            downloadManager.remove(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onResumed(Download download) {
            download.getId();
        }

        @Override
        public void onRemoved(Download download) {
            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void onDeleted(Download download) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void onCompleted(Download download) {
            // When the download has completed
            scanMediaFile(download.getFile());
            // The scan is started first; remove then clears the entry from Fetch while keeping the
            // downloaded file in place.
            downloadManager.remove(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
            // Uses the application context, so no activity has to be open for the toast to show.
            Toast.makeText(appContext,"Download Completed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }
    }



    /**
     * One callback carries both live progress and state changes; etaInMilliSeconds is -1 for state
     * changes.
     */
    public interface DownloadCallback {
        void updateProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);
    }

}
