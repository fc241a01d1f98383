// Stand-in for ExoPlayer's ProgressiveMediaSource: the Uri to play and the data source factory
// whose user agent MediaPlayer sends.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

public class ProgressiveMediaSource {
    public final Uri uri;
    private final CacheDataSourceFactory dataSourceFactory;

    /**
     * Only the Uri and the factory's user agent are kept, so cache, DRM, extractors and error
     * policy go unused.
     */
    public ProgressiveMediaSource(Uri uri, CacheDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
               DrmSessionManager<ExoMediaCrypto> drmSessionManager, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
               String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public String userAgent() {
        return dataSourceFactory.upstream.userAgent;
    }
}
