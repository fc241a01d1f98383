package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

/** Stands in for Fetch2's HttpUrlConnectionDownloader; the HTTP work goes to OkHttp as in OkHttpDownloader. */
public class HttpUrlConnectionDownloader extends OkHttpDownloader {
    public HttpUrlConnectionDownloader(Downloader.FileDownloaderType type) {
        super(type);
    }
}
