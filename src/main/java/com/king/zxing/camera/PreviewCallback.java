package com.king.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import logging.DebugLog;

/**
 * Forwards preview frames to a handler as a one-shot message; the handler must be set again before
 * each frame that should be delivered.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    public final CameraConfigurationManager owner;
    public Handler handler;
    public int messageWhat;

    public PreviewCallback(CameraConfigurationManager owner) {
        this.owner = owner;
    }

    /**
     * <p>Called as soon as preview frames are available.</p>
     *
     * @param data   A single preview frame
     * @param camera The Camera object that delivers the preview frames
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point point = owner.cameraResolution;
        // Read into a local once, so the check and the send use the same handler even if the field
        // changes meanwhile.
        Handler handler = this.handler;
        if (point != null && handler != null) {
            // arg1 and arg2 carry the camera resolution width and height, and obj carries the raw
            // frame bytes.
            Message message = handler.obtainMessage(messageWhat, point.x, point.y, data);
            message.sendToTarget();
            // Clearing the handler means only the first frame after each request is sent.
            this.handler = null;
        } else {
            // A frame with no resolution or no pending request is dropped; only a debug line is
            // logged.
            DebugLog.log();
        }
    }

}
