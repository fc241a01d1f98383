// Stand-in for an AdMob SDK internal background task.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public abstract void zza();
}
