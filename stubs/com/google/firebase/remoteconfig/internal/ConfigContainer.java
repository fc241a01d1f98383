package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;

/**
 * Stand-in for Firebase's ConfigContainer: the config values and when they were fetched.
 */
public class ConfigContainer {
    public final Map<String, String> configs;
    public final Date fetchTime;

    public ConfigContainer(Map<String, String> values, Date fetchTime) {
        this.configs = values;
        this.fetchTime = fetchTime;
    }
}
