// Stand-in for AgentWebConfig: the WebView cache folder, the cookie sync to disk, and the default
// cookie-removal callback.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import java.io.File;

public class AgentWebConfig {
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "agentweb-cache";
    }

    public static void toSyncCookies() {
        CookieManager.getInstance().flush();
    }

    /** The default cookie-removal callback: ignores the result. */
    public static class DefaultIgnoreCallback implements ValueCallback<Boolean> {
        @Override
        public void onReceiveValue(Boolean value) {
        }
    }
}
