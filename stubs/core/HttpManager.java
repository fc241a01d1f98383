package core;

import cache.CacheMode;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's global settings: the client and the defaults each request starts from.
 */
public class HttpManager {
    public int retryCount = 3;
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    public long cacheTime = -1;
    public OkHttpClient client = new OkHttpClient();

    public static class Holder {
        public static final HttpManager INSTANCE = new HttpManager();
    }
}
