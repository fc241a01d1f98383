// Stand-in for ExoPlayer's CacheDataSourceFactory (obfuscated g7.g_2): the cache and the upstream
// factory; MediaPlayer (t5.w0_2) reads the media itself.
package g7;

public class g_2 {
    public final v_2 cache;
    public final f7.r_2 upstream;
    public final int flags;

    public g_2(v_2 cache, f7.r_2 upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }
}
