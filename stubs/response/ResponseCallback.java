package response;

import convert.Converter;
import net.jalvovia.Response;

/**
 * Stand-in for OkGo's Callback: converts the response, then is told of success or error on the
 * main thread.
 */
public interface ResponseCallback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
