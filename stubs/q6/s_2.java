// Stand-in for ExoPlayer's ProgressiveMediaSource (obfuscated q6.s_2): the Uri to play and the
// data source factory whose user agent MediaPlayer sends.
package q6;

import android.net.Uri;

public class s_2 {
    public final Uri uri;
    private final g7.g_2 dataSourceFactory;

    public s_2(Uri uri, g7.g_2 dataSourceFactory, z5.f extractorsFactory, y5.f<y5.h> drmSessionManager,
               f7.u_2 loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public String userAgent() {
        return dataSourceFactory.upstream.userAgent;
    }
}
