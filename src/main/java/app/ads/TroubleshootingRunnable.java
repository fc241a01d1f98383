/*
 * Runnable that, when run, passes info.a_4, info.c, info.d and info.e to zzb on the object
 * returned by zzs.zzm(); DebugDialogClickListener queues it for the troubleshooting choice.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzak;
import com.google.android.gms.ads.internal.zzs;

public class TroubleshootingRunnable implements Runnable {

    public final zzak info;

    public TroubleshootingRunnable(zzak info) {
        this.info = info;
    }

    @Override
    public final void run() {
        zzak info = this.info;
        info.getClass();
        zzs.zzm().zzb(info.a_4, info.c, info.d, info.e);
    }
}
