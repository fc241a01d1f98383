package qb;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase's setConfigSettings step: stores the settings in the fetch metadata.
 */
public class c implements Callable<Void> {
    public final d config;
    public final i settings;

    public c(d config, i settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.g.a.putLong("minimum_fetch_interval_in_seconds", settings.a);
        return null;
    }
}
