// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.king.zxing.camera.CameraManager;

/**
 * Stand-in for ZXingLite's AmbientLightManager: torch on when too dark, off when bright enough.
 * c: the context, d: the camera manager, e: the light sensor.
 */
public final class AmbientLightManager implements SensorEventListener {
    public float tooDarkLux;
    public float brightEnoughLux;
    public final Context c;
    public CameraManager d;
    public Sensor e;

    public AmbientLightManager(Context context) {
        this.c = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        if (d == null) {
            return;
        }
        if (lux <= tooDarkLux) {
            d.setTorch(true);
        } else if (lux >= brightEnoughLux) {
            d.setTorch(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
