// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package yc;

/** Stand-in for ZXingLite's OnCaptureCallback. */
public interface l {
    /** Returns true when the screen has handled the scanned text itself. */
    boolean onResultCallback(String result);
}
