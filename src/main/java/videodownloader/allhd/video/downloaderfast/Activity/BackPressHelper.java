package videodownloader.allhd.video.downloaderfast.Activity;

import ads.AdController;

/**
 * The screens' back-press hook: counts the back press for the ad pacing.
 */
public class BackPressHelper {

    public static void handleBackPress() {
        AdController.backClickCount++;
    }
}
