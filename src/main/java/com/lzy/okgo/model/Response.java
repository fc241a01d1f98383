/*
 * Result of an HTTP call. success sets body and error sets error, so each factory leaves the other
 * field null. Both keep the okhttp Call and the raw okhttp response.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    public T body;
    public Throwable error;
    public Call rawResponse;
    public okhttp3.Response rawMeta;

    public static <T> Response<T> success(boolean flag, T body, Call response, okhttp3.Response responseMeta) {
        Response<T> userResponse = new Response<>();
        userResponse.body = body;
        userResponse.rawResponse = response;
        userResponse.rawMeta = responseMeta;
        return userResponse;
    }

    public static <T> Response<T> error(boolean flag, Call response, okhttp3.Response responseMeta, Throwable throwable) {
        Response<T> userResponse = new Response<>();
        userResponse.rawResponse = response;
        userResponse.rawMeta = responseMeta;
        userResponse.error = throwable;
        return userResponse;
    }
}
