/*
 * Confirms deletion of one bookmark by removing matching BOOKMARKS rows by trimmed URL. It then
 * drops the item from the adapter's list, refreshes the adapter, closes the dialog and shows a
 * toast.
 */
package app.download.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import data.BookmarkDbHelper;
import data.HistoryEntry;

public class DeleteBookmarkClickListener implements View.OnClickListener {

    public final BookmarkAdapter fragment;
    public final int position;

    public DeleteBookmarkClickListener(final BookmarkAdapter fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.editMode) {
            fragment.editMode = true;
            BookmarkDbHelper dbHelper = new BookmarkDbHelper(fragment.context);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            HistoryEntry entry = fragment.items.get(position);
            // An entry with a missing or blank URL matches no table row but is still removed from
            // the list below.
            if (entry != null && entry.url != null && !entry.url.trim().isEmpty()) {
                // The bound argument matches the trimmed URL exactly, so every row stored with
                // that URL is deleted.
                database.execSQL("DELETE FROM BOOKMARKS WHERE URL = ?", new Object[]{entry.url.trim()});
            }
            dbHelper.close();
            fragment.items.remove(position);
            fragment.notifyDataSetChanged();
        }
        fragment.dialog.dismiss();
        fragment.editMode = false;
        Toast.makeText(fragment.context, "Deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
