/*
 * Builds the header attached to each analytics log from an app key, a channel and a version tag,
 * and caches each one in a public static field after its first lookup. The key is read from the
 * manifest meta-data (flag 128 is PackageManager.GET_META_DATA) and falls back to the "appkey"
 * preference. The channel comes only from meta-data and defaults to "Unknown". The version tag
 * comes only from preferences.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import common.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.stats.Constants;
import app.stats.EventTracker;
import app.stats.Logger;
import app.stats.SdkContext;

public class AppInfo {
    public static String appKey = null;
    public static String channelId = null;
    public static String appSecret = null;
    public static int versionTag = 0;

    /**
     * Returns the cached key when it is non-empty; otherwise it tries meta-data, trimming
     * whitespace, and then the stored preference. An exception in the meta-data lookup is
     * swallowed, so the preference fallback still runs. If neither source has a key the result is
     * null, and null is not cached, so the next call repeats both lookups.
     */
    public static String getAppKey(Context context) {
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        String TAG = Constants.TAG;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (appInfo != null) {
                String string = appInfo.metaData.getString("UMENG_APPKEY");
                if (string != null) {
                    appKey = string.trim();
                } else {
                    Logger.log(TAG, "getAppkey failed. the applicationinfo is null!");
                }
            }
        } catch (Throwable t) {
        }
        if (TextUtils.isEmpty(appKey)) {
            // Called before SdkContext.appContext is read on the next line; its return value is
            // not used.
            SdkContext.getInstance(context);
            SharedPreferences sp = BitmapUtils.getSharedPreferences(SdkContext.appContext);
            appKey = sp != null ? sp.getString("appkey", null) : null;
        }
        return appKey;
    }

    /**
     * Unlike the key, the channel is never left empty after one call. A missing entry or any
     * thrown error stores "Unknown", and later calls return that value without another lookup.
     */
    public static String getChannel(Context context) {
        String channel = null;
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        String TAG = Constants.TAG;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (!(appInfo == null || appInfo.metaData == null)) {
                // get plus toString also accepts non-string meta-data, so a numeric entry 123
                // becomes "123".
                Object channelObj = appInfo.metaData.get("UMENG_CHANNEL");
                if (channelObj != null) {
                    channel = channelObj.toString();
                }
            }
            channelId = channel != null ? channel : "Unknown";
        } catch (Throwable t) {
            channelId = "Unknown";
        }
        return channelId;
    }

    public static int getVersionTag(Context context) {
        // Zero also means "not loaded", so a stored tag of 0 or a missing "vt" preference makes
        // every call read preferences again.
        if (versionTag == 0) {
            SdkContext.getInstance(context);
            SharedPreferences sp = BitmapUtils.getSharedPreferences(SdkContext.appContext);
            versionTag = sp != null ? sp.getInt("vt", 0) : 0;
        }
        return versionTag;
    }

    /**
     * The header sent with each analytics log, read through the context last given to
     * EventTracker.
     */
    public static JSONObject get() throws JSONException {
        Context context = EventTracker.context;
        JSONObject header = new JSONObject();
        header.put("appkey", getAppKey(context));
        header.put("channel", getChannel(context));
        header.put("vt", getVersionTag(context));
        return header;
    }
}
