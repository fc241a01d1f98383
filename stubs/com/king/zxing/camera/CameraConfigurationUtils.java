// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

import android.hardware.Camera;

import java.util.List;

/** Stand-in for ZXingLite's CameraConfigurationUtils. */
public final class CameraConfigurationUtils {
    private CameraConfigurationUtils() {
    }

    /** Sets the flash mode to torch or off, where the camera supports it. */
    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> modes = parameters.getSupportedFlashModes();
        // No fallback to flash mode on, unlike ZXingLite.
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
