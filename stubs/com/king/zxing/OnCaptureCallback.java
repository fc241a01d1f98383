// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

/** Stand-in for ZXingLite's OnCaptureCallback. */
public interface OnCaptureCallback {
    /** Returns true when the screen has handled the scanned text itself. */
    boolean onResultCallback(String result);
}
