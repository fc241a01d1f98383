package response;

import net.jalvovia.Response;

/**
 * Stand-in for OkGo's StringCallback: the response body as text; errors are dropped.
 */
public abstract class StringCallback implements ResponseCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
