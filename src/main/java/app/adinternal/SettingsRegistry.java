package app.adinternal;

import java.util.Map;

/**
 * Holds the current value of each ad SDK flag (see AdFlags).
 */
public class SettingsRegistry {
    public static final SettingsRegistry INSTANCE = new SettingsRegistry();

    /**
     * Starts from AdFlags' defaults. It is a plain HashMap, so writes are not synchronized.
     */
    public final Map<String, Boolean> store = AdFlags.defaults();
}
