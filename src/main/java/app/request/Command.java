package app.request;

import java.io.Serializable;

/**
 * What a request asks a handler to do; its class names the request's intent action.
 */
public interface Command extends Serializable {
}
