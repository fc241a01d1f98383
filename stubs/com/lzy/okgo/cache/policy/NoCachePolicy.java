// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's NoCachePolicy; with no cache it runs the request as CachePolicy does.
 */
public class NoCachePolicy<T> extends CachePolicy<T> {
    public NoCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
