/*
 * Stores 4 in info.f and only then calls info.zzb, so zzb runs with the new value already in
 * place.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzak;

public class DebugInfoResetRunnable implements Runnable {
    public final zzak info;
    public DebugInfoResetRunnable(zzak info) {
        this.info = info;
    }
    @Override
    public final void run() {
        info.f = 4;
        info.zzb();
    }
}
