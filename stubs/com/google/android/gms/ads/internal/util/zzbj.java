// Stand-in for an AdMob SDK internal callback type.
package com.google.android.gms.ads.internal.util;

public interface zzbj<T> {
}
