package logservice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics log service (app.analytics.LogUrls), which can't be reached: it
 * keeps each log it is given, with the URL it was meant for, in received.
 */
public class LogUploader {
    public static final List<JSONObject> received = new ArrayList<>();

    public static synchronized void upload(String url, JSONObject log) throws JSONException {
        received.add(new JSONObject().put("url", url).put("log", log));
    }
}
