/*
 * Implements zzba for Void results, adding no members of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzba;

public class NoOpVoidCallback implements zzba<Void> {}
