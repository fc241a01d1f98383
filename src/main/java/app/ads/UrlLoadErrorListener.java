/*
 * Volley error listener for one URL load: it logs a warning naming the URL and the error, then
 * calls the callback's onResponse with null, so a failure reaches the callback as a null result
 * rather than as an error.
 */
package app.ads;

import app.adinternal.AdLog;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class UrlLoadErrorListener implements ErrorListener {

    public final String url;
    public final DeliveryListener<String> callback;

    public UrlLoadErrorListener(String url, DeliveryListener<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String url = this.url;
        String error = String.valueOf(volleyError.toString());
        String prefix = "Failed to load URL: ";
        int length = String.valueOf(url).length();
        // The extra 21 covers the 20-character prefix plus the newline; a null url is counted and
        // appended as the four characters null.
        StringBuilder sb = new StringBuilder(length + 21 + error.length());
        sb.append(prefix).append(url).append("\n").append(error);
        String message = sb.toString();
        AdLog.warn(message);
        this.callback.onResponse(null);
    }
}
