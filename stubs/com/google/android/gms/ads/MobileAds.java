// Stand-in for AdMob (com.google.android.gms.ads.MobileAds): no network; answers on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Runs an SDK answer on the main thread, after the caller's current code. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** An empty or null unit id has no fill. */
    public static boolean hasFill(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
