package policy;

import net.rentarex.Request;

/**
 * Stand-in for OkGo's FirstCacheRequestPolicy; with no cache it runs the request as CachePolicy does.
 */
public class FirstCacheRequestPolicy<T> extends CachePolicy<T> {
    public FirstCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
