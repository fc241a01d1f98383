package app.request;

import java.io.Serializable;

import app.result.Result;

/**
 * A command sent to a handler and the result it came back with, null until it succeeds.
 */
public class Request<E extends Result> implements Serializable {
    public Command command;
    public E result;

    public boolean isSuccess() {
        return result != null;
    }
}
