/*
 * Loads a stored credential pair from per-app preferences and caches it in a static two-slot
 * array.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import util.AppUtils;

import app.stats.SdkContext;

public class UserAuthStore {
    public static String[] authCache = new String[2];

    /**
     * Once both slots are non-empty it returns the shared cache array itself, not a copy.
     * Otherwise it reads au_p into slot 0 and au_u into slot 1 from a preferences file whose name
     * ends in SdkContext.appId. It returns null, caching nothing, when the context is null or
     * either value is missing.
     */
    public static String[] loadUserCredentials(Context context) {
        if (!TextUtils.isEmpty(authCache[0]) && !TextUtils.isEmpty(authCache[1])) {
            return authCache;
        }
        if (context == null) {
            return null;
        }
        String[] authValues = null;
        SdkContext.getInstance(context);
        SharedPreferences sdkPrefs = SdkContext.appContext.getSharedPreferences(AppUtils.newBuilder("mobclick_agent_user_").append(SdkContext.appId).toString(), 0);
        String authPassword = sdkPrefs.getString("au_p", null);
        String authUserName = sdkPrefs.getString("au_u", null);
        if (!(authPassword == null || authUserName == null)) {
            authValues = new String[]{authPassword, authUserName};
        }
        if (authValues != null) {
            authCache[0] = authValues[0];
            authCache[1] = authValues[1];
            return authCache;
        }
        return null;
    }
}
