package app.stats;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.LogUrls;
import logservice.LogUploader;

/**
 * Wraps each analytics record with its header, category and session id and hands it to the log
 * service.
 */
public class EventTracker {
    /**
     * Set by ActivityTimeTracker.startTracking before each page send.
     */
    public static Context context;

    public enum EventCategory { PAGE, AUTOPAGE }

    public static class InstanceHolder {
        public static final EventTracker INSTANCE = new EventTracker();
    }

    public static class EventSender {
        /**
         * The same object as InstanceHolder.INSTANCE.
         */
        public static EventTracker instance = InstanceHolder.INSTANCE;
    }

    /**
     * The session id is read at send time. Header and data are embedded as given.
     */
    public void sendEvent(JSONObject header, JSONObject data, EventCategory category) throws JSONException {
        JSONObject log = new JSONObject();
        log.put("header", header);
        log.put("category", category.name());
        log.put("session", SessionManager.getId());
        log.put("data", data);
        LogUploader.upload(LogUrls.primaryLogUrl, log);
    }

    /** Records an event of the SDK itself (type 1 = crash) under the given session id. */
    public void sendInternalEvent(String sessionId, String json, int type) throws JSONException {
        JSONObject log = new JSONObject();
        log.put("type", type);
        log.put("session", sessionId);
        // The json text must be a JSON object; anything else throws JSONException to the caller.
        log.put("data", new JSONObject(json));
        LogUploader.upload(LogUrls.primaryLogUrl, log);
    }
}
