package com.lzy.okgo.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Header map keeps insertion order. The static Accept-Language and User-Agent values are shared
 * by every instance.
 */
public class HttpHeaders implements Serializable {
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
    public static String acceptLanguage = null;
    public static String userAgent = null;
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public static long parseHttpDate(String httpDate) {
        try {
            // Null or empty input yields 0 rather than an error.
            if (TextUtils.isEmpty(httpDate)) {
                return 0;
            }
            // Parses dates like "Sun, 06 Nov 1994 08:49:37 GMT". The US locale keeps day and month
            // names in English whatever the device locale is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
            dateFormat.setTimeZone(GMT_TIME_ZONE);
            return dateFormat.parse(httpDate).getTime();
        } catch (Throwable t) {
            // A parse failure reaches the caller as the original checked exception.
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{headersMap=" + this.headersMap + '}';
    }

    // Passes a checked exception on to the caller without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
