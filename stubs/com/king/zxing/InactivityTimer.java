// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ZXingLite's InactivityTimer: closes the screen after 5 idle minutes on battery.
 * a_4: the activity, b: the power status receiver, c: whether it is registered.
 */
public final class InactivityTimer implements Runnable {
    public final Activity a_4;
    public final BroadcastReceiver b = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
                a();
            } else {
                onActivity();
            }
        }
    };
    public boolean c;
    final Handler handler = new Handler(Looper.getMainLooper());

    public InactivityTimer(Activity activity) {
        this.a_4 = activity;
    }

    /** cancel */
    public void a() {
        handler.removeCallbacks(this);
    }

    /** Starts the idle time again. */
    public void onActivity() {
        a();
        handler.postDelayed(this, 5 * 60 * 1000L);
    }

    @Override
    public void run() {
        a_4.finish();
    }
}
