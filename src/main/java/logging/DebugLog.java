package logging;

import android.util.Log;

/**
 * The no-argument debug log of the scan code (the calls lost their message): logs where it was
 * called from.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log() {
        // Stack element 1 is the caller of log(), so the call site is logged.
        Log.d("DebugLog", String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
