/*
 * Exercises the static interstitial pacing state of AnalyticsHelper on Robolectric's main looper.
 * setUp resets every static counter and flag, because statics outlive a single test. It then sets
 * a cap of four shows and a minimum of two attempts, loads an ad and shows it once. That leaves
 * the helper in cooldown with one show. Each test advances the looper clock past cooldownMillis to
 * leave cooldown before calling showInterstitial again.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import videodownloader.allhd.video.downloaderfast.Activity.ThankyouActivity;

/** The interstitial pacing: the first ad at once, then a click interval, a cooldown and a cap. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        AnalyticsHelper.interstitialAd = null;
        AnalyticsHelper.showCount = AnalyticsHelper.showAttempts = 0;
        AnalyticsHelper.hasShownAd = AnalyticsHelper.inCooldown = AnalyticsHelper.adLoadFailed = false;
        AnalyticsHelper.maxShows = 4;
        AnalyticsHelper.minAttempts = 2;
        AnalyticsHelper.loadInterstitial(activity);
        // Idling for zero time runs the tasks already queued on the main looper, so the load
        // finishes before the first show.
        idle(Duration.ZERO);
        show(1); // the first loaded ad shows at once
        assertEquals(1, AnalyticsHelper.showCount);
        assertTrue(AnalyticsHelper.inCooldown);
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void show(int calls) {
        for (int i = 0; i < calls; i++) {
            AnalyticsHelper.showInterstitial(activity);
            idle(Duration.ZERO);
        }
    }

    @Test
    public void clickIntervalAndCooldown() {
        idle(Duration.ofMillis(AnalyticsHelper.cooldownMillis + 1000));
        assertFalse(AnalyticsHelper.inCooldown);
        // After the cooldown ends, two calls do not yet exceed minAttempts and the count stays at
        // one. The third call crosses it and shows the second ad.
        show(2); // not more than minAttempts calls yet
        assertEquals(1, AnalyticsHelper.showCount);
        show(1);
        assertEquals(2, AnalyticsHelper.showCount);
        show(3); // enough calls, but inside the cooldown
        assertEquals(2, AnalyticsHelper.showCount);
        idle(Duration.ofMillis(AnalyticsHelper.cooldownMillis + 1000));
        show(1);
        assertEquals(3, AnalyticsHelper.showCount);
    }

    @Test
    public void showCountCap() {
        // Lowering the cap to the one show setUp already made means five calls after cooldown add
        // nothing.
        AnalyticsHelper.maxShows = 1;
        idle(Duration.ofMillis(AnalyticsHelper.cooldownMillis + 1000));
        show(5);
        assertEquals(1, AnalyticsHelper.showCount);
    }
}
