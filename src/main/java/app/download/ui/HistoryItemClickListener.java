/*
 * Handles a tap on a history row by forwarding that row's URL to the history fragment. It looks up
 * the position given at bind time in historyItems of the fragment behind the adapter's listener.
 * It then passes a close_history action from bookmark_history_fragment, with the URL, to the
 * listener of the fragment found under the tag history. When the adapter has no listener, it does
 * nothing.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.browser.HistoryFragment;
import app.browser.HistoryFragment.ActionHandler;

import data.HistoryEntry;

import util.AppUtils;

import videodownloader.allhd.video.downloaderfast.R;

public class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryAdapter owner;

    public final int position;

    public HistoryItemClickListener(HistoryAdapter owner, int position) {

        this.owner = owner;

        this.position = position;
    }

    public void onClick(@NonNull View view) {
        if (owner.listener == null) {
            return;
        }
        // The same lookup and bundle follow in both branches. Unlike HistoryAdapter.onClick, no
        // view tag is needed because the position is stored.
        if (view.getId() == R.id.bookmark_edit){
            int position = this.position;
            HistoryAdapter.OnHistoryActionListener listener = owner.listener;
            ActionHandler handler = (ActionHandler) listener;
            // Indexing the fragment's list rather than owner.items assumes that both lists keep
            // the same order.
            HistoryEntry entry = handler.fragment.historyItems.get(position);
            HistoryFragment fragment = (HistoryFragment) handler.fragment.getFragmentManager().findFragmentByTag("history");
            String TAG="";
            TAG=TAG+fragment.getClass();
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_history");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);

        }else {
            int position = this.position;
            HistoryAdapter.OnHistoryActionListener listener = owner.listener;
            ActionHandler handler = (ActionHandler) listener;
            HistoryEntry entry = handler.fragment.historyItems.get(position);
            HistoryFragment fragment = (HistoryFragment) handler.fragment.getFragmentManager().findFragmentByTag("history");
            String TAG="";
            TAG=TAG+fragment.getClass();
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_history");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);

        }

    }

}
