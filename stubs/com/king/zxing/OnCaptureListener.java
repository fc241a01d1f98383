// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for ZXingLite's OnCaptureListener of CaptureHelper: takes a decoded text; unless the
 * screen's callback handles it, returns it as SCAN_RESULT and closes the screen.
 */
public final class OnCaptureListener {
    final CaptureHelper helper;

    public OnCaptureListener(CaptureHelper helper) {
        this.helper = helper;
    }

    public void onHandleDecode(String result) {
        helper.f.onActivity();
        if (helper.p) {
            helper.g.playBeepSoundAndVibrate();
        }
        if (helper.s != null && helper.s.onResultCallback(result)) {
            return;
        }
        helper.b.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
        helper.b.finish();
    }
}
