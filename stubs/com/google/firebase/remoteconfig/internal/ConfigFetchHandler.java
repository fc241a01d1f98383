package com.google.firebase.remoteconfig.internal;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase's ConfigFetchHandler: fetches the config from the config source on this
 * machine, the properties file stubs/remote_config.properties (or the file in -Dremote.config),
 * into the fetched configs. The default minimum interval between fetches is 12 h.
 */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetched) {
        this.executor = executor;
        this.fetchedConfigsCache = fetched;
    }

    public ConfigContainer fetch() throws IOException {
        Properties source = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("remote.config", "stubs/remote_config.properties"))) {
            source.load(in);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : source.stringPropertyNames()) {
            values.put(key, source.getProperty(key));
        }
        return new ConfigContainer(values, new Date());
    }
}
