// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * Public fields here, whereas AdMob's AdSize exposes getWidth and getHeight.
     */
    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
