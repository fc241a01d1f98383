package app.stats;

import android.content.Context;
import android.os.Build;

/**
 * The device facts sent along with the analytics logs.
 */
public class DeviceInfo {
    /**
     * Model and SDK level are read once, when the object is created.
     */
    public final String model = Build.MODEL;
    public final int sdkLevel = Build.VERSION.SDK_INT;
    public final String packageName;

    public DeviceInfo(Context context) {
        packageName = context.getPackageName();
    }
}
