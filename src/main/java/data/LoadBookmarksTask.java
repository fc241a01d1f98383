/*
 * Background task that replaces the shared bookmark URL set with the URLs now in the BOOKMARKS
 * table; it opens its own database helper and closes it when done.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * Reads the URLs of the BOOKMARKS table into BookmarkConstants.urls, off the main thread.
 */
public class LoadBookmarksTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public LoadBookmarksTask(Context context) {
        // Keeps the application context, so the task holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        BookmarkDbHelper dbHelper = new BookmarkDbHelper(context);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("BOOKMARKS", new String[]{"URL"}, null, null, null, null, null);
        BookmarkConstants.urls.clear();
        while (cursor.moveToNext()) BookmarkConstants.urls.add(cursor.getString(0));
        cursor.close();
        dbHelper.close();
        return null;
    }
}
