// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo;

import com.lzy.okgo.cache.CacheMode;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's global settings: the client and the defaults each request starts from.
 */
public class OkGo {
    public int retryCount = 3;
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    public long cacheTime = -1;
    /**
     * This client has OkHttp's 10-second timeouts; OkGo's own default client uses 60 seconds.
     */
    public OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    private static class OkGoHolder {
        private static final OkGo holder = new OkGo();
    }
}
