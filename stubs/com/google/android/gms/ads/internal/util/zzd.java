// Stand-in for the AdMob SDK's debug-logging refresh; there is no SDK state to refresh.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzd {
    public static void zza(Context context) {
    }
}
