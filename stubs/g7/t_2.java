// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor (obfuscated g7.t_2): the cache's size limit.
package g7;

public class t_2 {
    public final long maxBytes;

    public t_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
