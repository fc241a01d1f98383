package app.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.AppInfo;

/**
 * Times the pages the app reports itself: resumeTimes holds when each page was resumed, and
 * markPaused turns that into a page-time record, kept until the next flush sends it.
 */
public class ActivityTimeTracker {
    public final Map<String, Long> resumeTimes = new HashMap<>();
    /**
     * Static, so it is shared by all trackers. It is guarded by its own monitor, separate from
     * resumeTimes.
     */
    public static final JSONArray pageTimes = new JSONArray();

    public void markPaused(String name) {
        Long resumedAt;
        synchronized (resumeTimes) {
            // Removing the entry means a second pause for the same page records nothing.
            resumedAt = resumeTimes.remove(name);
        }
        if (resumedAt == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("page_name", name);
            // Milliseconds. For example, resumed at 1000 and paused at 4500 gives 3500.
            record.put("duration", System.currentTimeMillis() - resumedAt);
            synchronized (pageTimes) {
                pageTimes.put(record);
            }
        } catch (Throwable ignore) {
        }
    }

    /** Ends every page still open, as on a crash. */
    public void stop() {
        List<String> open;
        synchronized (resumeTimes) {
            // The keys are copied first because markPaused removes entries from the map while the
            // loop runs.
            open = new ArrayList<>(resumeTimes.keySet());
        }
        for (String name : open) {
            markPaused(name);
        }
    }

    /** Sends the page times recorded since the last flush. */
    public static void startTracking(Context context) {
        try {
            JSONObject data = new JSONObject();
            synchronized (pageTimes) {
                if (pageTimes.length() == 0) {
                    return;
                }
                // A copy is sent, so clearing the shared array below does not empty the payload.
                data.put("pages", new JSONArray(pageTimes.toString()));
                // Copy and clear happen under one lock, so a record added meanwhile is neither
                // lost nor sent twice.
                while (pageTimes.length() > 0) {
                    pageTimes.remove(0);
                }
            }
            EventTracker.context = context;
            // The array is already cleared here, so a failure while sending drops these records.
            EventTracker.InstanceHolder.INSTANCE.sendEvent(AppInfo.get(), data, EventTracker.EventCategory.PAGE);
        } catch (Throwable ignore) {
        }
    }
}
