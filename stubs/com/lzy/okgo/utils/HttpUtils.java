// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.utils;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's HttpUtils.
 */
public class HttpUtils {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** The URL with the parameters appended as its query. */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                // Uri.Builder writes a space as %20, while OkGo's URLEncoder-based version writes
                // +.
                builder.appendQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }
}
