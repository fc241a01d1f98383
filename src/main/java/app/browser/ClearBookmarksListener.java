/*
 * Click handler that deletes each bookmark shown in the panel from the BOOKMARKS table by URL,
 * then empties the list, updates the empty state, shows a toast and closes the confirmation
 * dialog.
 */
package app.browser;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import data.BookmarkDbHelper;
import data.HistoryEntry;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;

public class ClearBookmarksListener implements View.OnClickListener {

    public final BookmarkFragment panel;

    public ClearBookmarksListener(BookmarkFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.deleteButton.setClickable(true);

        BrowserActivity browser = BookmarkFragment.browser;
        BookmarkDbHelper helper = new BookmarkDbHelper(browser);
        SQLiteDatabase db = helper.getWritableDatabase();

        // Entries that are null or have a blank URL are skipped; the trimmed URL is passed as a
        // bound argument, so quotes in it need no escaping.
        int p = 0;
        int s = this.panel.bookmarks.size();
        while (p < s) {
            HistoryEntry item = this.panel.bookmarks.get(p);
            if (item != null && item.url != null && !item.url.trim().isEmpty()) {
                db.execSQL("DELETE FROM BOOKMARKS WHERE URL = ?", new Object[]{item.url.trim()});
            }
            ++p;
        }

        // After the clear the list is empty, so the empty text shows and the delete button hides.
        this.panel.bookmarks.clear();
        this.panel.adapter.notifyDataSetChanged();

        if (this.panel.bookmarks.isEmpty()) {
            this.panel.emptyText.setVisibility(View.VISIBLE);
            this.panel.deleteButton.setVisibility(View.GONE);
        } else {
            this.panel.emptyText.setVisibility(View.GONE);
            this.panel.deleteButton.setVisibility(View.VISIBLE);
        }

        Toast.makeText(BookmarkFragment.browser, "Bookmark Cleared", Toast.LENGTH_SHORT).show();

        // The helper is closed only after every delete has run.
        helper.close();

        this.panel.deleteDialog.dismiss();
    }
}
