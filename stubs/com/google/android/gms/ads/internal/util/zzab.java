// Stand-in for the AdMob SDK's internal window utilities; no ad window to adjust.
package com.google.android.gms.ads.internal.util;

import android.app.Activity;

public class zzab {
    public static void a(boolean fullScreen, Activity activity) {
    }
}
