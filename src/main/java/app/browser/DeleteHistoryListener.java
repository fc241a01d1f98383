/*
 * Deletes one input-history row from the LitePal table and from the fragment's in-memory list,
 * refreshes the history list and closes the long-press popup.
 */
package app.browser;

import android.view.View;

import org.litepal.LitePal;

import videodownloader.allhd.video.downloaderfast.models.InputHistory;

public class DeleteHistoryListener implements View.OnClickListener {
    public final InputUrlFragment owner;
    public final int position;

    public DeleteHistoryListener(final InputUrlFragment owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The database id is read before the list removal, because removing first would shift the
        // position onto the next row.
        long id = this.owner.historyItems.get(this.position).getId();
        LitePal.delete(InputHistory.class, id);
        this.owner.historyItems.remove(this.position);
        this.owner.historyAdapter.notifyDataSetChanged();
        this.owner.deletePopup.dismiss();
    }
}
