package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads the bookmarks and the history from BookmarkDbHelper's tables, newest first, and records visited pages. */
public class BookmarkManager {
    public final BookmarkDbHelper helper;
    public SQLiteDatabase database;

    public BookmarkManager(Context context) {
        helper = new BookmarkDbHelper(context);
    }

    /** Opens the store, writable or read-only; the lists are read from it. */
    public void refresh(boolean writable) {
        // The handle is kept and reused by list until refresh is called again.
        database = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public List<HistoryEntry> getBookmarks() {
        return list("BOOKMARKS");
    }

    public List<HistoryEntry> getHistory() {
        return list("HISTORY");
    }

    /** The rows of a table, newest first; with a LIKE pattern, only the URLs that match it. */
    public List<HistoryEntry> list(String table, String... urlLike) {
        // Opened read-only on first use.
        if (database == null) refresh(false);
        List<HistoryEntry> entries = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails; rows with equal TIME come in
        // no set order.
        try (Cursor c = database.query(table, new String[]{"TITLE", "URL", "TIME"},
                urlLike.length > 0 ? "URL LIKE ?" : null, urlLike.length > 0 ? urlLike : null, null, null, "TIME DESC")) {
            while (c.moveToNext()) entries.add(new HistoryEntry(c.getString(0), c.getString(1), c.getLong(2)));
        }
        return entries;
    }

    /** Writes a visited page to HISTORY. */
    public void addHistory(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("TITLE", title);
        values.put("URL", url);
        // Milliseconds, the value the lists sort on.
        values.put("TIME", System.currentTimeMillis());
        helper.getWritableDatabase().insert("HISTORY", null, values);
        helper.close();
    }
}
