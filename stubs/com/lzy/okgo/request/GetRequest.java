// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BaseRequest;
import com.lzy.okgo.utils.HttpUtils;
import okhttp3.Headers;
import okhttp3.RequestBody;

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
