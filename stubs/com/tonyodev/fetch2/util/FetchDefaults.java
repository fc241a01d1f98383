/*
 * Fetch2's default downloader uses HttpURLConnection; this stub makes it an OkHttp one.
 */
package com.tonyodev.fetch2.util;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.PrioritySort;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.FetchLogger;
import com.tonyodev.fetch2core.FileServerDownloader;
import com.tonyodev.fetch2core.Logger;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

/** Stands in for Fetch2's FetchDefaults. */
public final class FetchDefaults {
    public static final Downloader<?, ?> defaultDownloader = new OkHttpDownloader(Downloader.FileDownloaderType.PARALLEL);
    public static final Error defaultNoError = Error.NONE;
    public static final Logger defaultLogger = new FetchLogger();
    public static final FileServerDownloader defaultFileServerDownloader = new FileServerDownloader();
    public static final PrioritySort defaultPrioritySort = PrioritySort.ASC;
}
