// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package zc;

import android.hardware.Camera;

import java.util.List;

/** Stand-in for ZXingLite's CameraConfigurationUtils. */
public final class c {
    private c() {
    }

    /** Sets the flash mode to torch or off, where the camera supports it. */
    public static void c(Camera.Parameters parameters, boolean on) {
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
