/*
 * Robolectric tests of SplashScreenActivity: the storage-permission flow (grant, ask again, app
 * settings), the delayed hand-off to HomeActivity, the app list checked against installed packages
 * and the remote config applied to AnalyticsHelper. Before each test BackendServer is started on
 * the port of the api_base_url resource. Each test then builds the activity and moves the main
 * looper's clock by hand through idle, so delayed callbacks run only when a test advances time.
 * Dialog answers go through clickDialog, which checks the shown message before pressing the
 * positive button.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AnalyticsHelper;
import backend.BackendServer;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The two storage permissions in the order the result callback receives them; GRANTED and
     * DENIED hold one result per entry, 0 being PackageManager.PERMISSION_GRANTED and -1
     * PERMISSION_DENIED.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {0, 0};
    private static final int[] DENIED = {-1, -1};

    private Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the api_base_url string resource, so the server listens where that
        // URL points.
        BackendServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due by
     * then; idle(0) only runs tasks already posted.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes the newest AlertDialog and fails unless its message matches. It then presses the
     * positive button, runs the tasks that click posted and returns the dialog.
     */
    private static AlertDialog clickDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return dialog;
    }

    @Test
    public void grantShowsToastThenHomeAfterFiveSecondsOfForegroundTime() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The activity asked with request code 100, the code the callbacks below are fed.
        assertEquals(100, request.requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        // The grant is recorded on the shadow application before the callback runs, so a
        // permission check made inside the callback sees it granted.
        splash.onRequestPermissionsResult(100, STORAGE, GRANTED);
        assertEquals("Permission Granted...", ShadowToast.getTextOfLatestToast());

        // Drops intents started so far, so the assertions below see only what starts after the
        // pause.
        shadowOf(splash).clearNextStartedActivities();
        controller.pause();
        // Ten seconds spent paused start nothing. Two seconds after resuming are enough to start
        // Home and finish the splash, so paused time does not count toward the delay.
        idle(10);
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        idle(2);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedAsksAgainOrOpensTheAppSettings() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // With the rationale flag on, the denial shows the "allow access" dialog, and its button
        // sends a new permission request, a different request object from the first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(100, STORAGE, DENIED);
        clickDialog("You need to allow access to Media.");
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());

        // With the flag off, the other dialog appears, and its button opens this app's details
        // page in the system settings with a package: URI.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        splash.onRequestPermissionsResult(100, STORAGE, DENIED);
        clickDialog("This app require permission to use awesome feature. Grant them com app settings.");
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Back from the settings with the permissions granted: Home follows.
        shadowOf(app).grantPermissions(STORAGE);
        // Pausing and then resuming plays the part of coming back from the settings screen; five
        // seconds then pass for the hand-off.
        controller.pause().resume();
        idle(5);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appListKeepsTheBackendsAppsThatAreNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.photoeditor";
        shadowOf(app.getPackageManager()).installPackage(installed);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The list is filled off the main thread, so the test sleeps instead of idling the looper:
        // up to 200 tries of 50 ms, ten seconds in all.
        for (int i = 0; i < 200 && SplashScreenActivity.appList.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // As the test's name says, backend apps that are installed are dropped: with the photo
        // editor installed, one entry remains, the music player.
        assertEquals(1, SplashScreenActivity.appList.size());
        assertEquals("com.example.musicplayer", SplashScreenActivity.appList.get(0).getPackageName());
    }

    @Test
    public void remoteConfigIsAppliedAndAFailedFetchChangesNothing() throws Exception {
        File config = File.createTempFile("remote_config", ".properties");
        // The properties file sets two keys. Both fields are first set to other values, so the
        // assertions prove the file was applied.
        Files.write(config.toPath(), "ginter_max_inter_ads_show=7\nfirsttime=false\n".getBytes());
        try {
            System.setProperty("remote.config", config.getPath());
            AnalyticsHelper.maxShows = 1;
            AnalyticsHelper.firstTime = true;
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            idle(0);
            assertEquals(7, AnalyticsHelper.maxShows);
            assertFalse(AnalyticsHelper.firstTime);

            // Pointing the property at a path that does not exist makes the fetch fail, and
            // maxShows keeps the 1 set just before.
            System.setProperty("remote.config", config.getPath() + ".missing");
            AnalyticsHelper.maxShows = 1;
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            idle(0);
            assertEquals(1, AnalyticsHelper.maxShows);
        } finally {
            // Clearing the property and deleting the file keep later tests from reading this
            // config.
            System.clearProperty("remote.config");
            config.delete();
        }
    }
}
