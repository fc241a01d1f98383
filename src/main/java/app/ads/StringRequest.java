/*
 * Volley request that decodes the response body as a string, using the charset named in the
 * Content-Type header or ISO-8859-1 when none is named. The decoded string is handed first to the
 * AdDebugState given at construction through store, then to the DeliveryListener. Headers and body
 * supplied at construction are returned as given, with an empty map returned for headers when null
 * was supplied.
 */
package app.ads;

import app.adinternal.AdDebugState;
import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public class StringRequest extends Request<String> {

    public final DeliveryListener<String> listener;
    public final Map headers;
    public final byte[] body;
    /**
     * Held while deliverResponse reads the listener field.
     */
    public final Object lock = new Object();
    public final AdDebugState cache;

    public StringRequest(int method, String url, DeliveryListener<String> listener, ErrorListener errorListener, byte[] body, Map headers, AdDebugState cache) {
        super(method, url, errorListener);
        this.body = body;
        this.headers = headers;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String str;
        try {
            byte[] data = networkResponse.data;
            Map<String, String> map = networkResponse.headers;
            String charset = "ISO-8859-1";
            if (map != null) {
                String contentType = map.get("Content-Type");
                if (contentType != null) {
                    // Only parts after the first ; are scanned, so starting at index 1 skips the
                    // media type. For text/html; charset=UTF-8 the second part trims to
                    // charset=UTF-8, splits into charset and UTF-8, and UTF-8 is used; the name
                    // test is case-sensitive, so Charset=UTF-8 leaves ISO-8859-1.
                    String[] split = contentType.split(";", 0);
                    for (int i = 1; i < split.length; i++) {
                        String[] pair = split[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            str = new String(data, charset);
        } catch (UnsupportedEncodingException unused) {
            // A charset name the platform does not support falls back to decoding with the
            // platform default charset.
            str = new String(networkResponse.data);
        }
        // The cache entry is built from the response headers by Volley's HttpHeaderParser.
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @Override
    public void deliverResponse(String obj) {
        String str = (String) obj;
        // The string reaches cache.store before the listener sees it.
        this.cache.store(str);
        DeliveryListener<String> target;
        synchronized (this.lock) {
            target = this.listener;
        }
        target.onResponse(str);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map map = this.headers;
        return map == null ? Collections.emptyMap() : map;
    }

    @Override
    public byte[] getBody() {
        byte[] data = this.body;
        return data == null ? null : data;
    }
}
