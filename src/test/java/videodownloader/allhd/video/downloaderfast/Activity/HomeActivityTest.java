/*
 * Builds HomeActivity after resetting the static ad state that Robolectric keeps between test
 * classes, then checks where the home tiles lead, that a banner ad is placed, how often the
 * interstitial pacing runs, that one AppOpenManager is shared, and how back behaves with and
 * without a network. nextStarted pops the next started intent and turns it into a class name or a
 * URI for the asserts.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.AnalyticsHelper;
import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void open() {
        // Robolectric keeps statics from earlier test classes; a real launch starts without them.
        HomeActivity.appOpenManager = null;
        AppOpenManager.appOpenAd = null;
        // Past the first ad, so each pacing call only counts an attempt.
        AnalyticsHelper.hasShownAd = true;
        // With no interstitial loaded and the counter at zero, showAttempts counts only this
        // test's calls.
        AnalyticsHelper.interstitialAd = null;
        AnalyticsHelper.showAttempts = 0;
        // shouldReload starts false so a plain resume does not count an attempt.
        HomeActivity.shouldReload = false;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Explicit intents are named by their class, others such as the store link by their data URI;
     * each call removes the intent it reads.
     */
    private String nextStarted() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void tilesOpenBrowserAndStatusAndTheBannerIsPlaced() {
        home.findViewById(R.id.video_downloader).performClick();
        assertEquals(BrowserActivity.class.getName(), nextStarted());
        home.findViewById(R.id.status_downloader).performClick();
        assertEquals(StatusAllDataActivity.class.getName(), nextStarted());
        assertTrue(((LinearLayout) home.findViewById(R.id.ll_banner)).getChildAt(0) instanceof AdView);
    }

    /** The interstitial pacing runs on create and on a return only when a screen asked for it. */
    @Test
    public void pacingOnCreateAndOnReturnWhenAskedAndOneAppOpenManager() {
        // Creating the screen counts one attempt; a resume counts another only while shouldReload
        // is set, and it clears the flag. A second home screen built with no app-open ad loaded
        // still keeps the first AppOpenManager.
        assertEquals(1, AnalyticsHelper.showAttempts);
        controller.pause().resume();
        assertEquals(1, AnalyticsHelper.showAttempts);
        HomeActivity.shouldReload = true;
        controller.pause().resume();
        assertEquals(2, AnalyticsHelper.showAttempts);
        assertFalse(HomeActivity.shouldReload);

        AppOpenManager manager = HomeActivity.appOpenManager;
        assertNotNull(manager);
        AppOpenManager.appOpenAd = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertSame(manager, HomeActivity.appOpenManager);
    }

    /**
     * With Robolectric's default active network present, back starts ExitActivity and leaves the
     * dialog closed.
     */
    @Test
    public void backOnlineOpensTheExitScreen() {
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted());
        assertFalse(home.exitDialog.isShowing());
    }

    @Test
    public void backOfflineShowsTheExitDialog() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        // No closes the dialog and keeps the screen, rate us opens the store URI for this package
        // and closes it, and yes finishes the activity.
        home.noButton.performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        home.rateUsButton.performClick();
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted());
        assertFalse(home.exitDialog.isShowing());

        home.onBackPressed();
        home.yesButton.performClick();
        assertTrue(home.isFinishing());
    }
}
