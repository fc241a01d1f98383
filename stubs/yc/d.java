// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package yc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** Stand-in for ZXingLite's AmbientLightManager: torch on when too dark, off when bright enough. */
public final class d implements SensorEventListener {
    public float a;
    public float b;
    public final Context c;
    public zc.d d;
    public Sensor e;

    public d(Context context) {
        this.c = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        if (d == null) {
            return;
        }
        if (lux <= a) {
            d.setTorch(true);
        } else if (lux >= b) {
            d.setTorch(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
