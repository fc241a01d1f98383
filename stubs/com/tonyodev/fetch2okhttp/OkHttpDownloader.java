package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stands in for Fetch2's OkHttpDownloader: hands each request to the served OkHttp. */
public class OkHttpDownloader implements Downloader<OkHttpClient, Response> {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * The type argument is ignored here, unlike Fetch2's OkHttpDownloader, which keeps it and
     * reports it as its file downloader type.
     */
    public OkHttpDownloader(Downloader.FileDownloaderType type) {
    }

    @Override
    public InputStream open(String url, long from, long[] range) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (from > 0) {
            request.header("Range", "bytes=" + from + "-");
        }
        Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        long length = response.body().contentLength();
        range[0] = response.code() == 206 ? from : 0;
        range[1] = length < 0 ? -1 : range[0] + length;
        return response.body().byteStream();
    }
}
