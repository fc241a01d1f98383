package te;

import java.io.IOException;
import java.io.InputStream;

/** Stands in for Fetch2's Downloader (and its FileDownloaderType, e.a): does the HTTP work for ke.e. */
public interface e<T, R> {
    enum a {
        PARALLEL
    }

    /**
     * Opens url from byte from. range[0] gets the byte the body starts at (0 when the server sends
     * the whole file), range[1] the file's total size or -1. Returns null when the server refuses.
     */
    InputStream a(String url, long from, long[] range) throws IOException;
}
