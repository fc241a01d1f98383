package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's fetch step: keeps the fetched config while it is younger than the
 * minimum interval, else fetches anew and stores it as the fetched config.
 */
public class FetchIfCacheExpired implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalInSeconds;

    public FetchIfCacheExpired(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) throws Exception {
        ConfigContainer last = cached.isSuccessful() ? cached.getResult() : null;
        // Unlike Firebase, no backoff throttling applies after failed fetches.
        if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(last);
        }
        return handler.fetchedConfigsCache.put(handler.fetch(), true);
    }
}
