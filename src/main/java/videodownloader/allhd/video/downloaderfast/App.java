package videodownloader.allhd.video.downloaderfast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import be.m3_2;
import be.t4_2;

import g7.t_2;
import g7.v_2;

import java.util.List;

import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import ke.e;
import ke.k;
import ke.m;
import ke.n;
import ke.p_2;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.LitePal;

import te.h;
import te.j;
import te.q_2;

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
    public static e downloadManager;
    public static App instance;
    public static Object cacheManager;
    public static Context appContext;

    /**
     * Receives progress callbacks (DownloadingFragment2).
     */
    public DownloadCallback progressListener;

    // Create a listener.
    public final k downloadListener = new DownloadListener();
    public t_2 memoryCache = null;
    public w5.c appHelper = null;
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

        // Connection settings for the cd.e downloader setup
        FileDownloadUrlConnection.Configuration okHttpClientBuilder = new FileDownloadUrlConnection.Configuration();
        // 15000 ms connect and read timeouts for the OkHttp-based client.
        okHttpClientBuilder.connectTimeout(15000);
        okHttpClientBuilder.readTimeout(15000);

        DownloadMgrInitialParams.InitCustomMaker _builder = FileDownloader.setupOnApplicationOnCreate(this);
        _builder.connectionCreator(new FileDownloadUrlConnection.Creator(okHttpClientBuilder));

        // SharedPreferences
        getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);

        // Inicializar o contexto da aplicação
        appContext = this.getApplicationContext();

        // Configuração do Fetch
        String namespace = "LibGlobalFetchLib";

        Intrinsics.checkNotNullParameter(this, "context");
        Context applicationContext = getApplicationContext();
        // Library defaults collected first and then passed into the configuration constructor
        // below.
        final te.e<?, ?> defaultFetchHandler = se.b.e_3;
        final ke.d defaultError = se.b.a_4;
        final n defaultLogger = n.GLOBAL_OFF;
        final q_2 defaultLoggingInstance = se.b.g;
        final j defaultNotificationHandler = se.b.f;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        String tempDir = t4_2.c0(applicationContext);
        final te.b fetchDb = new te.b(applicationContext, tempDir);
        final p_2 fetchFileResourceTracker = se.b.c_3;
        // Parallel mode lets a single download fetch several blocks at once.
        final m httpDownloader = new m(te.e.a.PARALLEL);
        Intrinsics.checkNotNullParameter(httpDownloader, "downloader");
        q_2 loggingInstance = defaultLoggingInstance;
        // Logging is switched off either way; a named logger still carrying the default name
        // "fetch2" is also renamed to this namespace.
        if (loggingInstance instanceof h) {
            loggingInstance.setEnabled(false);
            h namedLogger = (h) loggingInstance;
            if (Intrinsics.areEqual(namedLogger.b, "fetch2")) {
                Intrinsics.checkNotNullParameter(namespace, "<set-?>");
                namedLogger.b = namespace;
            }
        } else {
            loggingInstance.setEnabled(false);
        }
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");

        // At most 3 downloads run at once, and progress is reported every 2000 ms.
        final int concurrentLimit = 3;
        final long progressReportingIntervalMillis = 2000;
        final boolean loggingEnabled = false;
        final boolean autoRetryFailedDownloads = true;
        final n logger = defaultLogger;
        final boolean autoStart = true;
        // 300000 ms equals five minutes.
        final long globalNetworkType = 300000;
        final boolean hasHostNetworkConnectivity = true;
        final boolean createDownloadFilesOnEnqueue = true;
        final int defaultReqOption = -1;
        final j notificationManager = defaultNotificationHandler;
        final boolean isExternalStorage = false;
        final boolean enableFetchFileServer = true;

        final q_2 loggingInstance2 = defaultLoggingInstance;
        ke.f _config2 = new ke.f(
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
                globalNetworkType,
                hasHostNetworkConnectivity,
                defaultReqOption,
                createDownloadFilesOnEnqueue,
                null);


        // Registers the first configuration as the global default before the instance below is
        // built from a second configuration.
        e.a_4.b(_config2);
        we.a.a_4.a(_config2);
        // This second configuration is the one the live manager uses: 4 concurrent downloads under
        // the namespace "DownloadListActivity".
        ke.f.a _config3 = new ke.f.a(this);
        _config3.b(4);
        _config3.c(new ve.a(te.e.a.PARALLEL));
        String namespace6 = "DownloadListActivity";
        _config3.d(namespace6);
        ke.f _config4 = _config3.a();


        // Crie uma instância do Fetch
        downloadManager = e.a_4.a(_config4);

        // Cast to the concrete implementation so the log level can be set; a manager of any other
        // type would throw ClassCastException.
        g.d fetchImpl = (g.d) downloadManager;
        fetchImpl.b(n.ALL);

        // Register download listener
        downloadManager.h(downloadListener);

        // Null checks keep existing instances, so running onCreate again does not replace caches
        // that are already built.
        if (memoryCache == null) {
            memoryCache = new t_2(maxCacheSize);
        }

        if (appHelper == null) {
            appHelper = new w5.c(this);
        }

        if (cacheManager == null) {
            cacheManager = new v_2(getApplicationContext().getCacheDir(), memoryCache, appHelper);
        }

        m3_2.Q(m3_2.r_2.VERBOSE, m3_2.r_2.NONE);

        m3_2.z(this);

        m3_2.O("YOUR_ONESIGNAL_APP_ID");

    }


    /**
     * Forwards download state changes to the progress fragment; every state except progress passes
     * -1 and 0 as the ETA and speed.
     */
    public class DownloadListener extends ke.a {
        @Override
        public void a(ke.b download, List<? extends te.c> downloadBlocks, int totalBlocks) {
            super.a(download, downloadBlocks, totalBlocks);
        }

        @Override
        public void b(ke.b download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if (progressListener != null) {
                progressListener.updateProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
            }
        }

        @Override
        public void c(ke.b download, ke.d error, Throwable throwable) {
            super.c(download, error, throwable);
            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void g(ke.b download) {

            download.getId();

            // Called for download id so it is handed back to the manager as soon as this state is
            // reported.
            downloadManager.e(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }



        @Override
        public void i(ke.b download) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void l(ke.b download) {

            // Removes the entry from the manager before the UI refresh, so the fragment is updated
            // after the record is gone.
            downloadManager.remove(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void m(ke.b download) {
            download.getId();
        }

        @Override
        public void o(ke.b download) {
            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        @Override
        public void q(ke.b download) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }

        /**
         * Completion handler: scans the file into the media library, removes the entry and shows a
         * toast.
         */
        @Override
        public void x(ke.b download) {
            // Quando o download for concluído
            scanMediaFile(download.n());
            // Removing the finished entry drops it from the manager's list; the file was already
            // handed to the scanner.
            downloadManager.remove(download.getId());

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
            Toast.makeText(appContext,"Download Completed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void y(ke.b download, boolean waitingOnNetwork) {

            if (progressListener != null) {
                progressListener.updateProgress(download, -1, 0);
            }
        }
    }



    public interface DownloadCallback {
        void updateProgress(ke.b download, long etaInMilliSeconds, long downloadedBytesPerSecond);
    }

}
