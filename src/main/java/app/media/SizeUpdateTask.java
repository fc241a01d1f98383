/*
 * Records a fetched size on the cached media item with the same URL, then refreshes the media
 * dialog if it is still showing. The cached set is chosen by the fragment's current web view URL
 * under MediaCache's lock. Because it touches the web view and dialog views, it belongs on the UI
 * thread. A one-item list starts a SizeLoadTask for that item, while longer lists redraw the
 * dialog's RecyclerView.
 */
package app.media;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import videodownloader.allhd.video.downloaderfast.R;

import app.browser.BrowserFragment;
import app.browser.SizeLoadTask;
import com.just.agentweb.AgentWeb;

public final class SizeUpdateTask implements Runnable {

    public final BrowserFragment tab;
    public final String url;
    public final long size;
    public final Dialog dialog;
    public final List list;
    public final MediaItem item;
    public final BrowserFragment fragment;

    public SizeUpdateTask(BrowserFragment browserFragment, BrowserFragment browserFragment2, String url, long size, Dialog dialog, List list, MediaItem item) {
        this.fragment = browserFragment;
        this.tab = browserFragment2;
        this.url = url;
        this.size = size;
        this.dialog = dialog;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void run() {
        BrowserFragment browserFragment = this.fragment;
        BrowserFragment browserFragment2 = this.tab;
        String url = this.url;
        long size = this.size;
        Dialog dialog = this.dialog;
        List list = this.list;
        MediaItem item = this.item;
        AgentWeb browserTab = fragment.browserTab;
        synchronized (MediaCache.LOCK) {
            SimpleArrayMap arrayMap = MediaCache.cache.getOrDefault(browserFragment2, null);
            if (arrayMap != null) {
                // Keyed by the page now shown, not the item's pageUrl, so a size arriving after
                // navigation finds another page's set or none.
                LinkedHashSet linkedHashSet = (LinkedHashSet) arrayMap.get(browserTab.webCreator.webView.getUrl());
                if (linkedHashSet != null) {
                    Iterator it = linkedHashSet.iterator();
                    while (it.hasNext()) {
                        MediaItem cacheItem = (MediaItem) it.next();
                        if (TextUtils.equals(cacheItem.url, url)) {
                            // For a non-null URL at most one item matches, since the set holds one
                            // item per URL; the hash depends only on the URL, so changing size
                            // leaves the item findable.
                            cacheItem.size = size;
                        }
                    }
                }
            }
        }
        if (dialog != null && dialog.isShowing()) {
            if (list.size() == 1) {
                new SizeLoadTask(browserFragment, dialog).execute(item.url);
            } else {
                ((RecyclerView) dialog.findViewById(R.id.rv_media)).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
