// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's RequestFailedCachePolicy; with no cache it runs the request as CachePolicy does.
 */
public class RequestFailedCachePolicy<T> extends CachePolicy<T> {
    public RequestFailedCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
