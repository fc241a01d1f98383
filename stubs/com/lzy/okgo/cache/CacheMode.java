// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode (the order matters: Request picks a policy by ordinal).
 */
public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
