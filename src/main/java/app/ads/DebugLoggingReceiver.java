/*
 * Broadcast receiver that, for any received intent, clears both debug logging flags in
 * AdDebugState while holding AdDebugState.LOCK and logs a warning, then calls zzd.zza with the
 * receiving context after the lock is released.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzd;

import app.adinternal.AdDebugState;
import app.adinternal.AdLog;

public class DebugLoggingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AdDebugState.LOCK) {
            AdDebugState.loggingEnabled = false;
            AdDebugState.loggingOutOfDate = false;
            AdLog.warn("Ad debug logging enablement is out of date.");
        }
        zzd.zza(context);
    }
}
