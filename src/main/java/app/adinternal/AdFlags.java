package app.adinternal;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's feature flags, by name, with their defaults.
 */
public class AdFlags {
    /** Whether ad WebViews keep their text zoom at 100%. */
    public static final String textZoom = "gads:webview:text_zoom";

    /**
     * Returns a new mutable map on each call, so one caller's changes never reach the next.
     */
    static Map<String, Boolean> defaults() {
        Map<String, Boolean> flags = new HashMap<>();
        flags.put(textZoom, true);
        return flags;
    }
}
