/*
 * Wraps a zzb so that its zza call can be handed to an executor or thread and run later as a
 * Runnable.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzb;

public class AdUtilRunnable implements Runnable {
    public final zzb target;
    public AdUtilRunnable(zzb target) {
        this.target = target;
    }
    @Override
    public final void run() {
        zzb target = this.target;
        Thread.currentThread();
        // Throws NullPointerException when target is null, before zza is reached.
        target.getClass();
        this.target.zza();
    }
}
