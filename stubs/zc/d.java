// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package zc;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import camera.preview.CameraConfigManager;
import camera.preview.PreviewFrameCallback;

/** Stand-in for ZXingLite's CameraManager: opens the device camera and hands out preview frames. */
public final class d {
    public final CameraConfigManager config = new CameraConfigManager();
    public ad.b c_3;
    public a d;
    public Rect e;
    public Rect f;
    public boolean h;
    public boolean k;
    public float l;
    public int m;
    public int n;
    public final PreviewFrameCallback o = new PreviewFrameCallback(config);
    public b p;
    public boolean r;

    /** Stand-in for ZXingLite's OnTorchListener (nothing here sets one). */
    public interface b {
    }

    public d(Context context) {
    }

    /** isOpen */
    public synchronized boolean c() {
        return c_3 != null;
    }

    /** Opens the first back camera and shows its preview on the holder. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (c_3 == null) {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            c_3 = new ad.b(camera);
        }
        Camera camera = c_3.b;
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        }
        config.initFromCameraParameters(camera);
        // The scan screen is portrait, the camera sensor landscape.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void startPreview() {
        if (c_3 != null && !h) {
            c_3.b.startPreview();
            h = true;
            d = new a(c_3.b);
        }
    }

    /** Sends the next preview frame to the handler as a message with the given what. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (c_3 != null && h) {
            o.handler = handler;
            o.messageWhat = what;
            c_3.b.setOneShotPreviewCallback(o);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (c_3 != null && on != r) {
            Camera.Parameters parameters = c_3.b.getParameters();
            c.c(parameters, on);
            c_3.b.setParameters(parameters);
            r = on;
        }
    }
}
