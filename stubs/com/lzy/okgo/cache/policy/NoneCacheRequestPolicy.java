// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's NoneCacheRequestPolicy; with no cache it runs the request as CachePolicy does.
 */
public class NoneCacheRequestPolicy<T> extends CachePolicy<T> {
    public NoneCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
