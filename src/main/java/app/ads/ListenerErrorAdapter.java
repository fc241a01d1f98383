/*
 * Adapts a Volley error callback to ResponseListener by passing each VolleyError unchanged to the
 * wrapped listener's onError.
 */
package app.ads;

import com.android.volley.Response.ErrorListener;
import app.adinternal.ResponseListener;
import com.android.volley.VolleyError;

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
