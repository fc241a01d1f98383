package videodownloader.allhd.video.downloaderfast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import videodownloader.allhd.video.downloaderfast.Activity.ThankyouActivity;

/** The app-open ad loads when the app first comes to the foreground and shows the next time. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * Builds and shows the screen, then runs the queued tasks so the lifecycle callbacks and the
     * ad load complete.
     */
    private ActivityController<ThankyouActivity> foreground() {
        ActivityController<ThankyouActivity> screen = Robolectric.buildActivity(ThankyouActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsOnReturnToForeground() {
        // These static fields outlive a test, so they are reset and the first foreground must load
        // an ad.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // What a device does from the lifecycle-process provider in the manifest.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        new AppOpenManager(RuntimeEnvironment.getApplication());
        ActivityController<ThankyouActivity> first = foreground();
        AppOpenAd loaded = AppOpenManager.appOpenAd;
        assertNotNull(loaded);

        first.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, and one second
        // covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app goes to the background
        foreground();
        // Shown and dismissed: the used ad is dropped and a fresh one loaded.
        assertNotSame(loaded, AppOpenManager.appOpenAd);
        assertNotNull(AppOpenManager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
