/*
 * Merges a list of fetch2 Download records into the DownloadProgressFragment's adapter. The sorted
 * copy is also placed in the shared AtomicReference supplied by the caller, so whoever holds that
 * reference can read it. Each download is matched against adapter rows by id.
 */
package app.browser;

import android.view.View;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import app.download.ui.DownloadAdapter;

/**
 * Copies a loaded download list, sorts it oldest first and appends entries to the adapter, then
 * shows the empty view only when the adapter has no rows.
 */
public final class ListSyncConsumer implements ResultCallback {
    public final DownloadProgressFragment owner;
    public final AtomicReference result;

    public ListSyncConsumer(DownloadProgressFragment fragment, AtomicReference atomicReference) {
        this.owner = fragment;
        this.result = atomicReference;
    }

    @Override
    public final void onResult(Object obj) {
        DownloadProgressFragment fragment = this.owner;
        AtomicReference atomicReference = this.result;
        List ref = (List) obj;
        // Copying into a new ArrayList means the sort below reorders the copy, not the list that
        // was passed in.
        atomicReference.set(new ArrayList(ref));
        // The comparator orders by timestamp ascending, so new rows are appended oldest first.
        Collections.sort((List) atomicReference.get(), ModifiedTimeComparator.INSTANCE);
        Iterator<Download> it = ((ArrayList<Download>) atomicReference.get()).iterator();
        while (it.hasNext()) {
            Download myDownload = it.next();
            DownloadAdapter downloadAdapter = fragment.adapter;
            // Null entries in the list are passed over.
            if (myDownload != null) {
                Integer num = null;
                int i = 0;
                // Linear search through the adapter rows for a matching id. num is set only on a
                // match, so a null num means the download is new.
                while (true) {
                    if (i >= downloadAdapter.items.size()) {
                        break;
                    }
                    if (downloadAdapter.items.get(i).id == myDownload.getId()) {
                        num = 1;
                        break;
                    }
                    i++;
                }
                if (num != null) {
                    // An id already present is skipped; the rest of the list is still added.
                    continue;
                }
                DownloadAdapter.DownloadItem downloadItem = new DownloadAdapter.DownloadItem();
                downloadItem.id = myDownload.getId();
                downloadItem.download = myDownload;
                // The filePath field receives the download's size formatted by
                // DownloadAdapter.formatSize.
                downloadItem.filePath = DownloadAdapter.formatSize(myDownload.getSize(), downloadAdapter.context);
                downloadAdapter.items.add(downloadItem);
                // Each insert notifies one row at the new last index; with 3 rows after the add,
                // that is position 2, count 1.
                downloadAdapter.notifyItemRangeInserted(downloadAdapter.items.size() - 1, 1);
            }
        }
        // Evaluated after the whole loop, so rows that were already in the adapter also count
        // against showing the empty view.
        fragment.emptyView.setVisibility(fragment.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
