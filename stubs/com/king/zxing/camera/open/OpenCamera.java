// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera.open;

import android.hardware.Camera;

/** Stand-in for ZXingLite's OpenCamera: the opened device camera (b). */
public final class OpenCamera {
    /**
     * Only the camera is kept; ZXing's OpenCamera also holds its index, facing and orientation.
     */
    public final Camera b;

    public OpenCamera(Camera camera) {
        this.b = camera;
    }
}
