// Stand-in for ExoPlayer's Util (obfuscated h7.d0_2): q builds the user agent.
package h7;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class d0_2 {
    public static String q(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
