package app.adinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor the ad debug tools run their work on.
 */
public class AdExecutors {
    /**
     * Creates threads on demand and reuses idle ones, so a task never waits behind another.
     */
    public static final Executor executor = Executors.newCachedThreadPool();
}
