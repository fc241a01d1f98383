package be;

import android.content.Context;

/** Stands in for Fetch2's file helpers: the temp folder of its storage resolver (te.b). */
public final class t4_2 {
    public static String c0(Context context) {
        return context.getFilesDir() + "/fetchTemp";
    }
}
