// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.king.zxing.camera.CameraManager;

import videodownloader.allhd.video.downloaderfast.R;

/**
 * Stand-in for ZXingLite's CaptureHandler: starts the preview, sends preview frames to its decode
 * thread one at a time, and hands a decoded text to the helper's capture listener.
 */
public final class CaptureHandler extends Handler {
    public enum State { PREVIEW, SUCCESS, DONE }

    final CaptureHelper helper;
    public final DecodeThread decodeThread;
    public State state;
    public final CameraManager cameraManager;
    /** Vertical codes (rotated frames): not decoded by this stand-in. */
    public boolean g;
    /** Also decodes the inverted frame (light code on dark). */
    public boolean j;

    public CaptureHandler(CaptureHelper helper) {
        super(Looper.getMainLooper());
        this.helper = helper;
        this.cameraManager = helper.e;
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        state = State.PREVIEW;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            // Passes only the text; ZXingLite passes the Result with the frame bitmap.
            helper.onCaptureListener.onHandleDecode((String) message.obj);
        } else if (message.what == R.id.decode_failed && state == State.PREVIEW) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
