// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import logging.DebugLog;

/** Stand-in for ZXingLite's AutoFocusManager: asks the camera to focus again every 2 s. */
public final class AutoFocusManager implements Camera.AutoFocusCallback, Runnable {
    final Camera camera;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean stopped;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        run();
    }

    @Override
    public void run() {
        try {
            // Unlike ZXingLite, this runs in any focus mode, not just auto or macro.
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            DebugLog.log();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!stopped) {
            handler.postDelayed(this, 2000L);
        }
    }

    /** Stops focusing. */
    public void stop() {
        stopped = true;
        handler.removeCallbacks(this);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            DebugLog.log();
        }
    }
}
