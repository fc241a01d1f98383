package app.adinternal;

import com.android.volley.VolleyError;

/**
 * Receives a request's outcome: its response, or its error.
 */
public class ResponseListener<T> {
    /**
     * Each callback keeps only its latest value and leaves the other field as it was.
     */
    public T response;
    public VolleyError error;

    public void onResponse(T response) {
        this.response = response;
    }

    public void onError(VolleyError error) {
        this.error = error;
    }
}
