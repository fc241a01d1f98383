/*
 * Writes each message to the Android log at warning level.
 */
package app.stats;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
