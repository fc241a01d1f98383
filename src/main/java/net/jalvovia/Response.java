package net.jalvovia;

import network.RawResponse;
import network.ResponseMeta;

/**
 * Result holder. Success sets body and failure sets error; both keep the raw response and meta.
 */
public final class Response<T> {
    public T body;
    public Throwable error;
    public RawResponse rawResponse;
    public ResponseMeta rawMeta;

    /**
     * The boolean is not stored here or in error().
     */
    public static <T> Response<T> success(boolean flag, T body, RawResponse response, ResponseMeta responseMeta) {
        Response<T> userResponse = new Response<>();
        userResponse.body = body;
        userResponse.rawResponse = response;
        userResponse.rawMeta = responseMeta;
        return userResponse;
    }

    public static <T> Response<T> error(boolean flag, RawResponse response, ResponseMeta responseMeta, Throwable throwable) {
        Response<T> userResponse = new Response<>();
        userResponse.rawResponse = response;
        userResponse.rawMeta = responseMeta;
        userResponse.error = throwable;
        return userResponse;
    }
}
