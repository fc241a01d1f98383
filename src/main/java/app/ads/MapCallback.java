/*
 * Implements zzbj for maps with string keys, adding no members of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbj;

import java.util.Map;

public class MapCallback implements zzbj<Map<String, ?>> {}
