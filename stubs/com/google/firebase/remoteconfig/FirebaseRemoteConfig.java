package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase's FirebaseRemoteConfig: the fetched and activated configs, the fetch
 * handler reading the config source on this machine, and getString. Work runs on the calling
 * thread (executor).
 */
public class FirebaseRemoteConfig {
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor, fetchedConfigsCache);

    /** The active value of key, or "" when there is none. */
    public String a(String key) {
        ConfigContainer active = activatedConfigsCache.getBlocking();
        // Unlike Firebase, no in-app defaults are consulted before falling back to empty.
        String value = active == null ? null : active.configs.get(key);
        return value == null ? "" : value;
    }
}
