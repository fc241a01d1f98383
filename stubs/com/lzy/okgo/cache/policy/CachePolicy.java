// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.cache.policy;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;

/**
 * Stand-in for OkGo's cache policies, without a cache: runs the request on OkHttp's threads and
 * tells the callback on the main thread.
 */
public class CachePolicy<T> {
    public final Request<T, ? extends Request> request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * cacheEntity is ignored and a failure is never retried, whereas OkGo retries up to retryCount
     * times.
     */
    public void requestAsync(Object cacheEntity, final Callback<T> callback) {
        request.buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(Response.<T>error(false, call, null, e)));
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) {
                try {
                    final T body = callback.convertResponse(response);
                    mainHandler.post(() -> callback.onSuccess(Response.success(false, body, call, response)));
                } catch (Throwable t) {
                    mainHandler.post(() -> callback.onError(Response.<T>error(false, call, response, t)));
                }
            }
        });
    }
}
