/*
 * Shared store of sniffed media items, guarded by a lock and keyed by browser tab, then by page
 * URL. Each page holds an insertion-ordered set with one item per non-null URL. Sniffers write
 * whole lists through storeItems, which replaces a page's earlier items. hasItem and
 * SizeUpdateTask read the set for the tab's current web view URL.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.browser.BrowserFragment;
import com.just.agentweb.AgentWeb;

public class MediaCache {
    /**
     * Guards cache; SizeUpdateTask also takes this lock while changing item sizes.
     */
    public final static Object LOCK = new Object();

    public static ArrayMap<BrowserFragment, ArrayMap<String, LinkedHashSet>> cache = new ArrayMap<>();
    public static LinkedHashSet lastPageItems = new LinkedHashSet<>();

    public static void addItem(BrowserFragment tab, final String pageUrl, MediaItem item) {
        synchronized (LOCK) {
            storeItems(tab, pageUrl, Collections.singletonList(item));
        }
    }

    public static void storeItems(BrowserFragment tab, final String pageUrl, List<MediaItem> items) {
        synchronized (LOCK) {
            ArrayMap<String, LinkedHashSet> arrayMap = cache.getOrDefault(tab, null);
            Log.d("TAG", "onResponse: str3...arrayMap....." + arrayMap);

            if (arrayMap == null) {
                arrayMap = new ArrayMap<>();
                arrayMap.put(pageUrl, new LinkedHashSet<>(items));
                // Storing for a tab not yet present drops every other tab's entries, so the cache
                // holds one tab at a time.
                cache.clear();
                Log.d("TAG", "onResponse: str3...arrayMap2....." + arrayMap);

                cache.put(tab, arrayMap);
            } else {
                Log.d("TAG", "onResponse: str3.elseeeeeeeee....." + arrayMap);
                // For a known page, the old items are cleared and the new list added in order, so
                // the page ends with exactly the new items; URL duplicates collapse to the first.
                LinkedHashSet pageItems = arrayMap.getOrDefault(pageUrl, null);
                // lastPageItems refers to the same set as pageItems, so the clear and addAll on both act on
                // one set.
                lastPageItems = arrayMap.getOrDefault(pageUrl, null);

                if (pageItems == null) {


                    arrayMap.put(pageUrl, new LinkedHashSet<>(items));
                } else {
                    lastPageItems.clear();


                    pageItems.clear();

                    pageItems.addAll(items);
                    lastPageItems.addAll(items);
                }
            }
        }
    }

    /**
     * Finds the page by the web view's current URL and compares item URLs with TextUtils.equals,
     * so two nulls count as a match.
     */
    public static boolean hasItem(BrowserFragment tab, AgentWeb bdWebView, String url) {
        synchronized (LOCK) {
            ArrayMap<String, LinkedHashSet> arrayMap = cache.getOrDefault(tab, null);
            if (arrayMap != null) {
                LinkedHashSet linkedHashSet = (LinkedHashSet) arrayMap.get(bdWebView.webCreator.webView.getUrl());

                if (linkedHashSet != null) {
                    Iterator it = linkedHashSet.iterator();
                    while (it.hasNext()) {
                        if (TextUtils.equals(((MediaItem) it.next()).url, url)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
