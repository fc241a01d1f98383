package com.tonyodev.fetch2core;

import android.content.Context;

/** Stands in for Fetch2's core helpers: the temp folder of its storage resolver (DefaultStorageResolver). */
public final class FetchCoreUtils {
    public static String getFileTempDir(Context context) {
        return context.getFilesDir() + "/fetchTemp";
    }
}
