package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;

/** Stands in for Fetch2's Downloader (and its FileDownloaderType): does the HTTP work for Fetch. */
public interface Downloader<T, R> {
    enum FileDownloaderType {
        /**
         * Fetch2 also has SEQUENTIAL.
         */
        PARALLEL
    }

    /**
     * Opens url from byte from. range[0] gets the byte the body starts at (0 when the server sends
     * the whole file), range[1] the file's total size or -1. Returns null when the server refuses.
     */
    InputStream open(String url, long from, long[] range) throws IOException;
}
