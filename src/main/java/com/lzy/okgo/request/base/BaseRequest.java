/*
 * Abstract request that just passes its URL up to Request.
 */
package com.lzy.okgo.request.base;

public abstract class BaseRequest<T, R extends BaseRequest> extends Request<T, R> {

    public BaseRequest(String url) {
        super(url);
    }
}
