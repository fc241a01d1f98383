/*
 * Runnable that, when run, passes info.a_4, info.c and info.d to zza on the object returned by
 * zzs.zzm(); DebugDialogClickListener queues it for the creative preview choice.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzak;
import com.google.android.gms.ads.internal.zzs;

public class CreativePreviewRunnable implements Runnable {

    public final zzak info;
    public CreativePreviewRunnable(zzak info) {
        this.info = info;
    }

    @Override
    public final void run() {
        zzak info = this.info;
        info.getClass();
        zzs.zzm().zza(info.a_4, info.c, info.d);
    }
}
