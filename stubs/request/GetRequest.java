package request;

import net.rentarex.BaseRequest;
import okhttp3.Headers;
import okhttp3.RequestBody;
import httputil.HttpUtils;

/**
 * Stand-in for OkGo's GetRequest: a GET of the URL with its query params and headers.
 */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request createRawCall(RequestBody requestBody) {
        return new okhttp3.Request.Builder().url(HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap))
                .headers(Headers.of(headers.headersMap)).tag(tag).get().build();
    }
}
