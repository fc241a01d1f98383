// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's Converter: turns an HTTP response into the request's result type.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
