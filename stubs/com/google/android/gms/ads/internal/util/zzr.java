// Stand-in for the AdMob SDK's internal utilities that app.ads calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class zzr {
    /** Whether the user is present (screen unlocked). */
    public boolean c_3;

    /** The query parameters of a URI, by name. */
    public static Map<String, String> zzP(Uri uri) {
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** Opens a URI in the browser. */
    public static void zzV(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
