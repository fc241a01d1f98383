// Stand-in for the AdMob SDK's debug-gesture state that app.ads reads.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzak {
    public Context a_4;
    /** The ad's debug query string. */
    public String b;
    /** Ad unit id, request and extra debug strings. */
    public String c, d, e;
    /** Gesture state. */
    public int f;

    /** Resets the gesture tracking. */
    public void zzb() {
    }
}
