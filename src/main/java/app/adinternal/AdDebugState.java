package app.adinternal;

/**
 * The ad debug-logging switch (shared, under LOCK), and per request the last response stored.
 */
public class AdDebugState {
    /**
     * Guards loggingEnabled and loggingOutOfDate, which all instances share.
     */
    public static final Object LOCK = new Object();
    public static boolean loggingEnabled;
    public static boolean loggingOutOfDate;

    /**
     * Per instance; each store overwrites the previous value.
     */
    public String stored;

    public void store(String value) {
        stored = value;
    }
}
