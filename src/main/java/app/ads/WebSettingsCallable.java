/*
 * Callable that applies a fixed set of WebView settings using the given context and returns TRUE
 * when finished. It sets up app cache, database and DOM storage, turns on built-in zoom without
 * on-screen controls, optionally pins text zoom, and turns off content provider access.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebSettings;

import app.adinternal.AdFlags;
import app.adinternal.SettingsRegistry;

import java.util.concurrent.Callable;

public class WebSettingsCallable implements Callable<Boolean> {

    public final Context context;
    public final WebSettings settings;

    public WebSettingsCallable(Context context, WebSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final Boolean call() {
        Context context = this.context;
        WebSettings settings = this.settings;
        // The app cache is configured only when the context has a cache directory; otherwise those
        // three settings are left as they were.
        if (context.getCacheDir() != null) {
            settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
            settings.setAppCacheMaxSize(0);
            settings.setAppCacheEnabled(true);
        }
        // Database storage goes to the context's database path for one fixed file name.
        settings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Text zoom is pinned to 100 percent only when the textZoom flag is on; otherwise the
        // WebView keeps its current text zoom.
        if (SettingsRegistry.INSTANCE.store.get(AdFlags.textZoom)) {
            settings.setTextZoom(100);
        }
        settings.setAllowContentAccess(false);
        return Boolean.TRUE;
    }
}
