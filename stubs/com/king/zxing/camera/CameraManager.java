// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.king.zxing.camera.open.OpenCamera;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for ZXingLite's CameraManager: opens the device camera and hands out preview frames.
 * c_3: the open camera, e and f: the framing rects, h: previewing,
 * k: full-screen scan, l: the framing rect ratio, m and n: its vertical and horizontal offsets,
 * r: whether the torch is on.
 */
public final class CameraManager {
    /**
     * Autofocus keeps running here; ZXing's CameraManager stops it around a torch change and
     * restarts it afterwards.
     */
    public final CameraConfigurationManager configManager = new CameraConfigurationManager();
    public OpenCamera c_3;
    public AutoFocusManager autoFocusManager;
    public Rect e;
    public Rect f;
    public boolean h;
    public boolean k;
    public float l;
    public int m;
    public int n;
    public final PreviewCallback previewCallback = new PreviewCallback(configManager);
    public OnTorchListener onTorchListener;
    public boolean r;

    /** Stand-in for ZXingLite's OnTorchListener (nothing here sets one). */
    public interface OnTorchListener {
    }

    public CameraManager(Context context) {
    }

    public synchronized boolean isOpen() {
        return c_3 != null;
    }

    /** Opens the first back camera and shows its preview on the holder. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (c_3 == null) {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            c_3 = new OpenCamera(camera);
        }
        Camera camera = c_3.b;
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        }
        configManager.initFromCameraParameters(camera);
        // The scan screen is portrait, the camera sensor landscape.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void startPreview() {
        if (c_3 != null && !h) {
            c_3.b.startPreview();
            h = true;
            autoFocusManager = new AutoFocusManager(c_3.b);
        }
    }

    /** Sends the next preview frame to the handler as a message with the given what. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (c_3 != null && h) {
            previewCallback.handler = handler;
            previewCallback.messageWhat = what;
            c_3.b.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (c_3 != null && on != r) {
            Camera.Parameters parameters = c_3.b.getParameters();
            CameraConfigurationUtils.setTorch(parameters, on);
            c_3.b.setParameters(parameters);
            r = on;
        }
    }
}
