// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package ad;

import android.hardware.Camera;

/** Stand-in for ZXingLite's OpenCamera: the opened device camera. */
public final class b {
    public final Camera b;

    public b(Camera camera) {
        this.b = camera;
    }
}
