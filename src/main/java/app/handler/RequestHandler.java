package app.handler;

import app.request.Request;

/**
 * Declares no methods of its own; it only holds the nested Listener type.
 */
public interface RequestHandler {
    /** Told of each request once the handler has finished it. */
    interface Listener {
        void onResult(Request request);
    }
}
