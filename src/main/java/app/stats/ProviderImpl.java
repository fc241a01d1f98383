package app.stats;

import android.content.Context;

/**
 * Holds the context the analytics data is read with; set on every flush.
 */
public class ProviderImpl {
    public Context context;

    public void setup(Context context) {
        // Overwrites any earlier context, so the last call wins.
        this.context = context;
    }
}
