/*
 * Measures a media URL's size with an HTTP HEAD request. It hands the byte count to the fragment's
 * updateMediaSize, along with the tab, the fragment's mediaDialog, the list and the item it was
 * built with. As a Runnable, it runs the blocking network call on whatever thread or executor it
 * is given.
 */
package app.media;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.browser.BrowserFragment;

public final class ContentLengthTask implements Runnable {

    public final String url;
    public final BrowserFragment fragment;
    public final BrowserFragment tab;
    public final List list;
    public final MediaItem item;

    public ContentLengthTask(BrowserFragment browserFragment, String url, BrowserFragment tab, List list, MediaItem item) {
        this.fragment = browserFragment;
        this.url = url;
        this.tab = tab;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void run() {
        BrowserFragment browserFragment = this.fragment;
        String url = this.url;
        BrowserFragment tab = this.tab;
        List list = this.list;
        MediaItem item = this.item;
        // Throws NullPointerException here, outside the try, if no fragment was given.
        browserFragment.getClass();
        HttpURLConnection openConnection = null;
        try {
            openConnection = (HttpURLConnection) new URL(url).openConnection();
            openConnection.setRequestMethod("HEAD");
            // Sends the HEAD request; getContentLength then reports -1 when the length header is
            // missing or too large for an int.
            openConnection.getInputStream();
            browserFragment.updateMediaSize(tab, browserFragment.mediaDialog, list, item, url, (long) openConnection.getContentLength());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } finally {
            if (openConnection != null) openConnection.disconnect();
        }
        return;
    }
}
