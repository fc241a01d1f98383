package videodownloader.allhd.video.downloaderfast.Activity;

import ads.AnalyticsHelper;

/**
 * The screens' back-press hook: counts the back press for the ad pacing.
 */
public class BackPressHelper {

    public static void handleBackPress() {
        // Only counts; the back action itself is left to the caller.
        AnalyticsHelper.backClickCount++;
    }
}
