package app.browser;

import com.tonyodev.fetch2.Download;

import java.util.Comparator;

/**
 * Orders Download records by getTimestamp, smallest first.
 */
public final class ModifiedTimeComparator implements Comparator {
    public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Download first = (Download) obj;
        Download second = (Download) obj2;
        long firstTime = first.getTimestamp();
        long secondTime = second.getTimestamp();
        // Comparing explicitly avoids the overflow that subtracting two longs could cause. For
        // example, timestamps 5 and 9 give -1, while 9 and 5 give 1.
        if (firstTime < secondTime) {
            return -1;
        }
        return firstTime == secondTime ? 0 : 1;
    }
}
