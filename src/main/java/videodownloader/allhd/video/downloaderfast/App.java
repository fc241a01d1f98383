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

/**
 * Application subclass that builds the shared download manager, caches and push setup once per
 * process; other classes reach it through the static fields below.
 */
public class App extends MultiDexApplication {

    /**
     * Set in onCreate and read by the listener callbacks, so it is null until the application has
     * been created.
     */
    public static Fetch downloadManager;
    public static App instance;
    public static Object cacheManager;
    public static Context appContext;

    /**
     * Receives progress callbacks (DownloadProgressFragment).
     */
    public DownloadCallback progressListener;

    // Create a listener.
    public final FetchListener downloadListener = new DownloadListener();
    public LeastRecentlyUsedCacheEvictor memoryCache = null;
    public ExoDatabaseProvider appHelper = null;
    /**
     * 1073741824 bytes is 1 GiB, i.e. 1024 * 1024 * 1024, passed to the memory cache size.
     */
    public int maxCacheSize = 1073741824;


    /**
     * Registers a finished file with the media scanner under the MIME type video/mp4; failures are
     * only logged so a download callback never throws.
     */
    public final void scanMediaFile(String path) {
        try {
            MediaScannerConnection.scanFile(appContext, new String[]{path}, new String[]{"video/mp4"}, new MediaScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scan completion needs no handling; the listener only satisfies the scanFile signature.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Published before any other setup so code running during initialisation can already reach
        // the instance.
        App.instance = this;

        LitePal.initialize(this);

        Fragmentation.FragmentationBuilder _config = Fragmentation.builder();

        _config.stackViewMode(Fragmentation.NONE);
        _config.debug(true);
        _config.handleException(new ExceptionHandler() {});
        _config.install();

        // Connection settings for the FileDownloader setup
        FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
        // 15000 ms connect and read timeouts for its URL connections.
        connectionConfig.connectTimeout(15000);
        connectionConfig.readTimeout(15000);

        DownloadMgrInitialParams.InitCustomMaker downloaderSetup = FileDownloader.setupOnApplicationOnCreate(this);
        downloaderSetup.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));

        // SharedPreferences
        getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);

        // Initialise the application context
        appContext = this.getApplicationContext();

        // Fetch configuration
        String namespace = "LibGlobalFetchLib";

        Context applicationContext = getApplicationContext();
        // Library defaults collected first and then passed into the configuration constructor
        // below.
        final Downloader<?, ?> defaultFetchHandler = FetchDefaults.defaultDownloader;
        final Error defaultError = FetchDefaults.defaultNoError;
        final NetworkType defaultLogger = NetworkType.GLOBAL_OFF;
        final Logger defaultLoggingInstance = FetchDefaults.defaultLogger;
        final FileServerDownloader defaultNotificationHandler = FetchDefaults.defaultFileServerDownloader;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        String tempDir = FetchCoreUtils.getFileTempDir(applicationContext);
        final DefaultStorageResolver fetchDb = new DefaultStorageResolver(applicationContext, tempDir);
        final PrioritySort fetchFileResourceTracker = FetchDefaults.defaultPrioritySort;
        // Parallel mode lets a single download fetch several blocks at once.
        final HttpUrlConnectionDownloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL);
        Intrinsics.checkNotNullParameter(httpDownloader, "downloader");
        Logger loggingInstance = defaultLoggingInstance;
        // Logging is switched off either way; a named logger still carrying the default name
        // "fetch2" is also renamed to this namespace.
        if (loggingInstance instanceof FetchLogger) {
            loggingInstance.setEnabled(false);
            FetchLogger namedLogger = (FetchLogger) loggingInstance;
            if (Intrinsics.areEqual(namedLogger.tag, "fetch2")) {
                Intrinsics.checkNotNullParameter(namespace, "<set-?>");
                namedLogger.tag = namespace;
            }
        } else {
            loggingInstance.setEnabled(false);
        }

        // At most 3 downloads run at once, and progress is reported every 2000 ms.
        final int concurrentLimit = 3;
        final long progressReportingIntervalMillis = 2000;
        final boolean loggingEnabled = false;
        final boolean autoRetryFailedDownloads = true;
        final NetworkType logger = defaultLogger;
        final boolean autoStart = true;
        // 300000 ms equals five minutes.
        final long activeDownloadsCheckInterval = 300000;
        final boolean createFileOnEnqueue = true;
        final boolean preAllocateFileOnCreation = true;
        final int defaultReqOption = -1;
        final FileServerDownloader notificationManager = defaultNotificationHandler;
        final boolean isExternalStorage = false;
        final boolean enableFetchFileServer = true;

        final Logger loggingInstance2 = defaultLoggingInstance;
        FetchConfiguration _config2 = new FetchConfiguration(
                applicationContext,
                namespace,
                concurrentLimit,
                progressReportingIntervalMillis,
                loggingEnabled,
                httpDownloader,
                logger,
                loggingInstance2,
                autoStart,
                autoRetryFailedDownloads,
                notificationManager,
                isExternalStorage,
                enableFetchFileServer,
                fetchDb,
                null,
                null,
                null,
                fetchFileResourceTracker,
                null,
                activeDownloadsCheckInterval,
                createFileOnEnqueue,
                defaultReqOption,
                preAllocateFileOnCreation,
                null);


        // Registers the first configuration as the global default before the instance below is
        // built from a second configuration.
        Fetch.Impl.setDefaultInstanceConfiguration(_config2);
        RxFetch.Impl.setDefaultRxInstanceConfiguration(_config2);
        // This second configuration is the one the live manager uses: 4 concurrent downloads under
        // the namespace "DownloadListActivity".
        FetchConfiguration.Builder _config3 = new FetchConfiguration.Builder(this);
        _config3.setDownloadConcurrentLimit(4);
        _config3.setHttpDownloader(new OkHttpDownloader(Downloader.FileDownloaderType.PARALLEL));
        String namespace6 = "DownloadListActivity";
        _config3.setNamespace(namespace6);
        FetchConfiguration _config4 = _config3.build();


        // Crie uma instância do Fetch
        downloadManager = Fetch.Impl.getInstance(_config4);

        // Cast to the concrete implementation so the log level can be set; a manager of any other
        // type would throw ClassCastException.
        FetchImpl fetchImpl = (FetchImpl) downloadManager;
        fetchImpl.setGlobalNetworkType(NetworkType.ALL);

        // Register download listener
        downloadManager.addListener(downloadListener);

        // Null checks keep existing instances, so running onCreate again does not replace caches
        // that are already built.
        if (memoryCache == null) {
            memoryCache = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        }

        if (appHelper == null) {
            appHelper = new ExoDatabaseProvider(this);
        }

        if (cacheManager == null) {
            cacheManager = new SimpleCache(getApplicationContext().getCacheDir(), memoryCache, appHelper);
        }

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }


    /**
     * Forwards download state changes to the progress fragment; every state except progress passes
     * -1 and 0 as the ETA and speed.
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

            // Called for download id so it is handed back to the manager as soon as this state is
            // reported.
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

            // Removes the entry from the manager before the UI refresh, so the fragment is updated
            // after the record is gone.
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

        /**
         * Completion handler: scans the file into the media library, removes the entry and shows a
         * toast.
         */
        @Override
        public void onCompleted(Download download) {
            // Quando o download for concluído
            scanMediaFile(download.getFile());
            // Removing the finished entry drops it from the manager's list; the file was already
            // handed to the scanner.
            downloadManager.remove(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
            Toast.makeText(appContext,"Download Completed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }
    }



    public interface DownloadCallback {
        void updateProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);
    }

}
