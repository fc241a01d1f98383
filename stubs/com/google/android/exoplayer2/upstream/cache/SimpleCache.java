// Stand-in for ExoPlayer's SimpleCache: the cache folder and its evictor.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;

public class SimpleCache {
    public final File directory;
    public final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File directory, LeastRecentlyUsedCacheEvictor evictor, ExoDatabaseProvider databaseProvider) {
        // Unlike ExoPlayer, which allows one cache per folder at a time, nothing here stops two
        // caches sharing a folder.
        this.directory = directory;
        this.evictor = evictor;
    }
}
