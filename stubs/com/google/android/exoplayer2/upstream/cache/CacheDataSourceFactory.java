// Stand-in for ExoPlayer's CacheDataSourceFactory: the cache and the upstream factory; MediaPlayer
// (SimpleExoPlayer) reads the media itself.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class CacheDataSourceFactory {
    public final SimpleCache cache;
    public final DefaultDataSourceFactory upstream;
    public final int flags;

    public CacheDataSourceFactory(SimpleCache cache, DefaultDataSourceFactory upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }
}
