package policy;

import net.rentarex.Request;

/**
 * Stand-in for OkGo's DefaultCachePolicy; with no cache it runs the request as CachePolicy does.
 */
public class DefaultCachePolicy<T> extends CachePolicy<T> {
    public DefaultCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
