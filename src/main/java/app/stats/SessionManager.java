package app.stats;

import android.content.Context;

import java.util.UUID;

/**
 * Session ids: a resume more than SESSION_TIMEOUT after the last pause starts a new session.
 */
public class SessionManager {
    public static final long SESSION_TIMEOUT = 30000L;
    private static String sessionId;
    public long pausedAt;

    /** Called when the app pauses: notes the time the session may end. */
    public void init(Context context) {
        pausedAt = System.currentTimeMillis();
    }

    public void resume(Context context) {
        // A new id is made on the first resume, or when more than 30000 ms passed since the pause;
        // a pausedAt of 0 (never paused) always gives one.
        if (sessionId == null || System.currentTimeMillis() - pausedAt > SESSION_TIMEOUT) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static String getId() {
        return sessionId;
    }
}
