// Stand-in for the AdMob SDK's internal settings store: keeps the display cutout string.
package com.google.android.gms.ads.internal.util;

public class zzg {
    private String displayCutout;

    public String zzy() {
        return displayCutout;
    }

    public void zzz(String cutout) {
        displayCutout = cutout;
    }
}
