// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

import android.content.SharedPreferences;

/** Stand-in for ZXingLite's FrontLightMode. */
public enum FrontLightMode {
    ON, AUTO, OFF;

    /** Reads the saved mode (OFF when none is saved). */
    public static FrontLightMode readPref(SharedPreferences preferences) {
        return valueOf(preferences.getString("preferences_front_light_mode", OFF.name()));
    }
}
