package app.config;

import com.tonyodev.fetch2.FetchConfiguration;

/**
 * Holds the shared lock that is taken when a Fetch configuration ({@link FetchConfiguration}) is synchronized.
 */
public interface ConfigHolder {
    // Shared instance of the lock holder
    ConfigLock LOCK = ConfigLock.INSTANCE;

    /**
     * Final class whose only instance is INSTANCE; the monitor is a static field, so every caller
     * contends on the same object whichever reference it holds.
     */
    final class ConfigLock {

        /**
         * Singleton instance of the {@link ConfigLock}
         */
        public static final ConfigLock INSTANCE = new ConfigLock();

        /**
         * Monitor used by {@link #syncFetchConfiguration(FetchConfiguration)}
         */
        public static final Object monitor = new Object();

        /**
         * Enters the shared monitor; the guarded section is empty.
         *
         * @param fetchConfiguration fetch configuration to be synchronized
         */
        public final void syncFetchConfiguration(FetchConfiguration fetchConfiguration) {
            // Entering and leaving the monitor only waits for any other holder of it to finish;
            // the argument is not read.
            synchronized (monitor) {
            }
        }
    }
}
