/*
 * Keeps the config in memory only, unlike Firebase's client, which also writes each stored config
 * to disk.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's ConfigCacheClient: one config kept in memory (cachedContainerTask).
 */
public class ConfigCacheClient {
    public Task<ConfigContainer> cachedContainerTask;

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(null);
        }
        return cachedContainerTask;
    }

    public ConfigContainer getBlocking() {
        return get().getResult();
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container, boolean updateInMemory) {
        Task<ConfigContainer> stored = Tasks.forResult(container);
        if (updateInMemory) {
            cachedContainerTask = stored;
        }
        return stored;
    }
}
