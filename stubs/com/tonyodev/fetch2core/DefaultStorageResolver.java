package com.tonyodev.fetch2core;

import android.content.Context;

/** Stands in for Fetch2's DefaultStorageResolver; Fetch writes each download straight to its file. */
public class DefaultStorageResolver {
    public DefaultStorageResolver(Context context, String tempDir) {
    }
}
