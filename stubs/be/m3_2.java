package be;

import android.content.Context;

/**
 * Stand-in for OneSignal (push service, not served and not rebuilt): keeps the log levels, the
 * context and the app id it is given, and sends nothing.
 */
public class m3_2 {
    public static r_2 logLevel;
    public static r_2 visualLogLevel;
    public static Context context;
    public static String appId;

    public enum r_2 { NONE, VERBOSE }

    public static void Q(r_2 level, r_2 visualLevel) {
        logLevel = level;
        visualLogLevel = visualLevel;
    }

    public static void z(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void O(String id) {
        appId = id;
    }
}
