package app.ads;

import app.adinternal.ErrorListener;
import app.adinternal.ResponseListener;
import app.adinternal.VolleyError;

/**
 * Passes errors through to the listener's onError.
 */
public class ListenerErrorAdapter implements ErrorListener {

    public final ResponseListener listener;
    public ListenerErrorAdapter(ResponseListener listener) {
        this.listener = listener;
    }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        listener.onError(volleyError);
    }
}
