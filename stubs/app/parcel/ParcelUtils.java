package app.parcel;

import android.os.Build;

/**
 * Stand-in for ExoPlayer's Util.SDK_INT.
 */
public final class ParcelUtils {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
