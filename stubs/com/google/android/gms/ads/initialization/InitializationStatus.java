// Stand-in for AdMob's InitializationStatus (no adapters).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
