// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.camera.CameraManager;

import java.io.IOException;

import logging.DebugLog;

/**
 * Stand-in for ZXingLite's CaptureHelper: opens the camera once the preview surface exists and
 * starts the capture handler; the screen wires its parts and flags. b: the activity, e: the camera
 * manager, f: the inactivity timer, g: the beep manager, k: the surface holder, l: whether the surface exists, m: the last finger spacing, p: play the beep,
 * r: full-screen scan, s: the capture callback, t: whether the camera has a flash.
 */
public final class CaptureHelper implements SurfaceHolder.Callback {
    public final Activity b;
    public CaptureHandler captureHandler;
    public OnCaptureListener onCaptureListener;
    public CameraManager e;
    public InactivityTimer f;
    public BeepManager g;
    public AmbientLightManager ambientLightManager;
    public SurfaceHolder k;
    public boolean l;
    public float m;
    /** Also decode inverted frames (passed on to the capture handler). */
    public boolean n;
    /** Continuous scan (unused by this stand-in). */
    public boolean o;
    public boolean p;
    /** Vertical codes (passed on to the capture handler). */
    public boolean q;
    public boolean r;
    public OnCaptureCallback s;
    public boolean t;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        // The surface, viewfinder and torch views are ignored here; ZXingLite's helper keeps them.
        this.b = activity;
    }

    /** calcFingerSpacing: distance between the first two fingers. */
    public float a(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** handleZoom: zooms one step in or out. */
    public void b(boolean zoomIn, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom();
        if (zoomIn && zoom < parameters.getMaxZoom()) {
            zoom++;
        } else if (!zoomIn && zoom > 0) {
            zoom--;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /** Opens the camera on the surface and starts decoding. */
    public void initCamera(SurfaceHolder holder) {
        if (e.isOpen()) {
            return;
        }
        try {
            e.openDriver(holder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this);
                captureHandler.g = q;
                captureHandler.j = n;
            }
        } catch (IOException | RuntimeException cameraFailed) {
            DebugLog.log();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!l) {
            l = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        l = false;
    }
}
