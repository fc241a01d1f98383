package cache;

/**
 * Stand-in for OkGo's CacheMode (the order matters: net.rentarex.Request picks a policy by
 * ordinal).
 */
public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
