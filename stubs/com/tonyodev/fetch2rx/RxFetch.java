package com.tonyodev.fetch2rx;

import com.tonyodev.fetch2.FetchConfiguration;

/** Stands in for Fetch2's RxFetch: App only registers its default configuration. */
public class RxFetch {
    public static final class Impl {
        public static FetchConfiguration defaultConfiguration;

        public static void setDefaultRxInstanceConfiguration(FetchConfiguration configuration) {
            defaultConfiguration = configuration;
        }
    }
}
