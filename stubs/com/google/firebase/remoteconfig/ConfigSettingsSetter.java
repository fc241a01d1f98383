/*
 * Stores only the minimum fetch interval, while Firebase also saves the fetch timeout.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase's setConfigSettings step: stores the settings in the fetch metadata.
 */
public class ConfigSettingsSetter implements Callable<Void> {
    public final FirebaseRemoteConfig config;
    public final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsSetter(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.frcMetadata.frcMetadata.putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval);
        return null;
    }
}
