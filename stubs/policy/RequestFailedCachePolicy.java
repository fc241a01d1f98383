package policy;

import net.rentarex.Request;

/**
 * Stand-in for OkGo's RequestFailedCachePolicy; with no cache it runs the request as CachePolicy does.
 */
public class RequestFailedCachePolicy<T> extends CachePolicy<T> {
    public RequestFailedCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }
}
