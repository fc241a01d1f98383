package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The browser's bookmark and history store: the tables BOOKMARKS and HISTORY, each (TITLE, URL, TIME). */
public class BookmarkDbHelper extends SQLiteOpenHelper {

    public BookmarkDbHelper(Context context) {
        // Schema version 1; the tables are created only when the file is first made.
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TIME holds milliseconds and is the sort key of the lists.
        db.execSQL("CREATE TABLE BOOKMARKS (TITLE TEXT, URL TEXT, TIME INTEGER)");
        db.execSQL("CREATE TABLE HISTORY (TITLE TEXT, URL TEXT, TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
