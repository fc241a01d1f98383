// Stand-in for the AdMob SDK's internal service registry, as its debug tools (app.ads) call it.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;

public final class zzs {
    private static final zzs INSTANCE = new zzs();
    private final zzg store = new zzg();

    /** The debug-gesture tools. */
    public static zzs zzm() {
        return INSTANCE;
    }

    /** The shared utilities; they are static here. */
    public static void zzc() {
    }

    /** The internal settings holder. */
    public static zzs zzg() {
        return INSTANCE;
    }

    public zzg e() {
        return store;
    }

    /** Creative preview: there is no ad server to preview from. */
    public void zza(Context context, String adUnitId, String request) {
    }

    /** Troubleshooting: there is no ad server to report to. */
    public void zzb(Context context, String adUnitId, String request, String extra) {
    }
}
