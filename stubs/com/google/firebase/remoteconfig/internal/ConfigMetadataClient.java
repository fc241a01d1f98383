/*
 * Settings live only in memory here, where Firebase keeps them in shared preferences across
 * launches.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase's ConfigMetadataClient: the fetch settings, kept in memory.
 */
public class ConfigMetadataClient {
    public final Settings frcMetadata = new Settings();

    public static class Settings {
        private final Map<String, Object> values = new ConcurrentHashMap<>();

        public long getLong(String key, long defaultValue) {
            return (Long) values.getOrDefault(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return (Boolean) values.getOrDefault(key, defaultValue);
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }
    }
}
