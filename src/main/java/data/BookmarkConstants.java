package data;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The URLs of the saved bookmarks, filled by LoadBookmarksTask.
 */
public class BookmarkConstants {
    /**
     * Synchronized because LoadBookmarksTask fills it from a background thread.
     */
    public static Set<String> urls = Collections.synchronizedSet(new HashSet<String>());
}
