// Stand-in for AgentWebUtils: clearCacheFolder(dir, days) deletes the files of a cache folder older
// than the given number of days (0: all); getAgentWebFilePath(Context) is the external cache folder,
// or "" when there is none.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebUtils {
    public static int clearCacheFolder(File dir, int numDays) {
        int deleted = 0;
        File[] children = dir.listFiles();
        if (children == null) return 0;
        long limit = System.currentTimeMillis() - numDays * 86400000L;
        for (File child : children) {
            if (child.isDirectory()) deleted += clearCacheFolder(child, numDays);
            if (child.lastModified() <= limit && child.delete()) deleted++;
        }
        return deleted;
    }

    public static String getAgentWebFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath() + File.separator + "agentweb-cache";
    }
}
