package app.stats;

import android.content.Context;

/**
 * Keeps the application context and the app id (its package name) for the analytics classes.
 */
public class SdkContext {
    public static Context appContext;
    public static String appId;
    private static final SdkContext INSTANCE = new SdkContext();

    public static SdkContext getInstance(Context context) {
        // Only the first non-null context is stored; later calls leave appContext and appId as
        // they are.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            appId = appContext.getPackageName();
        }
        return INSTANCE;
    }
}
