// Stand-in for AgentWebUtils: a(dir, days) deletes the files of a cache folder older than the given
// number of days (0: all), c(Context) = the external cache folder, or "" when there is none.
package xc;

import android.content.Context;

import java.io.File;

public class k {
    public static int a(File dir, int numDays) {
        int deleted = 0;
        File[] children = dir.listFiles();
        if (children == null) return 0;
        long limit = System.currentTimeMillis() - numDays * 86400000L;
        for (File child : children) {
            if (child.isDirectory()) deleted += a(child, numDays);
            if (child.lastModified() <= limit && child.delete()) deleted++;
        }
        return deleted;
    }

    public static String c(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath() + File.separator + "agentweb-cache";
    }
}
