/*
 * Writes debug, warning and error messages to the Android log, each under the one shared tag TAG.
 */
package app.adinternal;

import android.util.Log;

/**
 * The ad SDK's log.
 */
public class AdLog {
    public static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
