package te;

import android.content.Context;

/** Stands in for Fetch2's DefaultStorageResolver; ke.e writes each download straight to its file. */
public class b {
    public b(Context context, String tempDir) {
    }
}
