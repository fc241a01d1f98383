/*
 * Confirm button of the clear-history dialog: deletes the listed entries from the history table,
 * empties the on-screen list, shows a toast and closes the dialog.
 */
package app.browser;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import data.BookmarkDbHelper;
import data.HistoryEntry;
import util.AppUtils;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final HistoryFragment historyFragment;

    public ConfirmDeleteListener(HistoryFragment fragment) {
        historyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Re-enabled first because opening the dialog disabled it.
        historyFragment.deleteButton.setClickable(true);
        SQLiteOpenHelper dbHelper = new BookmarkDbHelper(HistoryFragment.activity);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Rows are matched by their TIME value, so any row that shares a listed entry's time is
        // deleted too. Null entries and entries with a time of zero or less are skipped in the
        // database, but clear() still removes them from the list.
        for (int i = 0; i < historyFragment.historyItems.size(); i++) {
            HistoryEntry entry = historyFragment.historyItems.get(i);
            if (entry != null && entry.time > 0) {
                database.execSQL(AppUtils.newBuilder("DELETE FROM HISTORY WHERE TIME = ")
                        .append(entry.time).toString());
            }
        }
        historyFragment.historyItems.clear();
        historyFragment.adapter.notifyDataSetChanged();
        if (historyFragment.historyItems.isEmpty()) {
            historyFragment.emptyText.setVisibility(View.VISIBLE);
            historyFragment.deleteButton.setVisibility(View.GONE);
        } else {
            historyFragment.emptyText.setVisibility(View.GONE);
            historyFragment.deleteButton.setVisibility(View.VISIBLE);
        }
        Toast.makeText(HistoryFragment.activity, "History Cleared", Toast.LENGTH_SHORT).show();
        dbHelper.close();
        historyFragment.confirmDialog.dismiss();
    }
}
