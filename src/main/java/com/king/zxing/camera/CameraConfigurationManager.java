package com.king.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;

/** Holds the camera's preview resolution, read from the camera's parameters when it opens. */
public final class CameraConfigurationManager {
    public Point cameraResolution;

    /**
     * Must run once the camera is open; until then cameraResolution is null and preview frames are
     * dropped.
     */
    public void initFromCameraParameters(Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }
}
