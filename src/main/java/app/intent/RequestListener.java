/*
 * Request handler listener that wraps each finished Request in a RequestIntent and hands it to the
 * callback, whether or not the request succeeded.
 */
package app.intent;

import app.callback.Callback;

import app.handler.Logger;
import app.handler.RequestHandler;

import app.request.Request;

public class RequestListener implements RequestHandler.Listener {

    public final Callback callback;

    public RequestListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Request request) {
        RequestIntent intent = new RequestIntent(request);
        if(!request.isSuccess()) {
            // the logging flag is read but nothing is logged
            boolean loggingEnabled = Logger.enabled;
        }
        callback.accept(intent);
    }
}
