/*
 * Checks AppSession's page timing and crash reporting by running its tasks on the single-thread
 * executor in ExecutorHolder. It then reads what LogUploader.received collected. Each test waits
 * for queued work by submitting an empty task and calling get. That call returns only after
 * everything queued before it on the one thread has run. Sent logs are picked apart by their
 * category, type and data fields.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.stats.ActivityTimeTracker;
import app.stats.ExecutorHolder;
import app.stats.PageTracker;
import logservice.LogUploader;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    /** Robolectric keeps statics from earlier test classes; a real launch starts without them. */
    @Before
    public void freshProcess() {
        PageTracker.currentPage = null;
        PageTracker.pendingData = new JSONObject();
        ActivityTimeTracker.startTracking(RuntimeEnvironment.getApplication());
        LogUploader.received.clear();
        // A new single-thread executor runs work in submission order, which the empty-task waits
        // below rely on.
        ExecutorHolder.executor = Executors.newSingleThreadExecutor();
    }

    @Test
    public void resumeThenPauseSendsThePageTimes() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AppSession session = new AppSession();
        String page = activity.getClass().getName();

        // What a screen does in onResume, then in onPause.
        session.activityTracker.resumeTimes.put(page, System.currentTimeMillis());
        session.init(activity);
        // ResumeTask runs on the executor, as a screen would hand it off from onResume.
        ExecutorHolder.executor.execute(new ResumeTask(session, activity));
        ExecutorHolder.executor.submit(() -> { }).get();
        // The activity is paused before markPaused records the end time, so the manual PAGE entry
        // spans resume to pause.
        controller.pause();
        session.activityTracker.markPaused(page);
        ExecutorHolder.executor.execute(new PauseTask(session, activity));
        ExecutorHolder.executor.submit(() -> { }).get();

        // Only the last log of each category is kept in the map, and every log must carry a
        // session field.
        Map<String, JSONObject> byCategory = new HashMap<>();
        for (JSONObject sent : LogUploader.received) {
            JSONObject log = sent.getJSONObject("log");
            assertTrue(log.has("session"));
            byCategory.put(log.getString("category"), log.getJSONObject("data"));
        }
        // PAGE data holds a pages array, and its first entry names the screen by its class name.
        JSONObject manual = byCategory.get("PAGE").getJSONArray("pages").getJSONObject(0);
        assertEquals(page, manual.getString("page_name"));
        assertTrue(manual.getLong("duration") >= 0);
        JSONObject auto = byCategory.get("AUTOPAGE");
        // The automatic record names the page as the package name plus the local class name, both
        // taken from the activity.
        assertEquals(activity.getPackageName() + "." + activity.getLocalClassName(), auto.getString("page_name"));
        assertTrue(auto.has("duration"));
    }

    @Test
    public void twoPagesEndedBeforeAnUploadAreBothSent() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AppSession session = new AppSession();
        session.init(first.get());
        ExecutorHolder.executor.submit(() -> { }).get();
        first.pause();
        // A second activity is set up and paused before any upload, so the automatic record has
        // two ended pages waiting.
        Robolectric.buildActivity(Activity.class).setup().pause();
        // One PauseTask sends both pages, so page_name and duration come out as arrays of two, one
        // slot per page.
        ExecutorHolder.executor.execute(new PauseTask(session, first.get()));
        ExecutorHolder.executor.submit(() -> { }).get();

        JSONObject auto = null;
        for (JSONObject sent : LogUploader.received) {
            if (sent.getJSONObject("log").getString("category").equals("AUTOPAGE")) {
                auto = sent.getJSONObject("log").getJSONObject("data");
            }
        }
        assertEquals(2, auto.getJSONArray("page_name").length());
        assertEquals(2, auto.getJSONArray("duration").length());
    }

    @Test
    public void anUncaughtCrashIsReportedThenHandedToThePreviousHandler() throws Exception {
        List<Throwable> previouslyHandled = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler becomes the default before init, so the test can see whether
        // AppSession passes crashes on to the handler it found.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previouslyHandled.add(e));
        try {
            new AppSession().init(Robolectric.buildActivity(Activity.class).setup().get());
            RuntimeException crash = new RuntimeException("crash on a worker");
            // The exception is thrown on a separate thread, so it is uncaught there and goes to
            // the default handler. join waits until that handler has returned.
            Thread worker = new Thread(() -> { throw crash; });
            worker.start();
            worker.join();

            List<String> crashReports = new ArrayList<>();
            for (JSONObject sent : LogUploader.received) {
                JSONObject log = sent.getJSONObject("log");
                // Crash reports are the logs with type 1, and their data context holds the
                // exception's text.
                if (log.optInt("type") == 1) {
                    crashReports.add(log.getJSONObject("data").getString("context"));
                }
            }
            assertEquals(1, crashReports.size());
            assertTrue(crashReports.get(0).contains("crash on a worker"));
            assertEquals(1, previouslyHandled.size());
            // assertSame checks that the earlier handler received the very exception object that
            // was thrown.
            assertSame(crash, previouslyHandled.get(0));
        } finally {
            // The default handler is process-wide, so it is restored even when an assertion fails,
            // keeping later tests unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
