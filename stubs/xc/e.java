// Stand-in for AgentWebConfig: a(Context) = the WebView cache folder, b() = sync the cookies to disk.
package xc;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;

public class e {
    public static String a(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "agentweb-cache";
    }

    public static void b() {
        CookieManager.getInstance().flush();
    }
}
