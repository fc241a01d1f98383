package policy;

import net.rentarex.Request;

/**
 * Stand-in for OkGo's NoneCacheRequestPolicy; with no cache it runs the request as CachePolicy does.
 */
public class NoneCacheRequestPolicy<T> extends CachePolicy<T> {
    public NoneCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
