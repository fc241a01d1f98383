package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Resolves a content Uri (optionally narrowed by a selection such as "_id=12") to a file path. */
public final class UriPathResolver {
    public static final UriPathResolver INSTANCE = new UriPathResolver();

    private UriPathResolver() {
    }

    /** Returns the row's "_data" column, or null when the provider has no such row or column. */
    public final String getDataColumn(Context context, Uri uri, String selection) {
        // No selection arguments are passed, so any value must be written into selection itself.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex("_data");
            // Only the first row is read; a missing column gives index -1 and so null.
            return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }
}
