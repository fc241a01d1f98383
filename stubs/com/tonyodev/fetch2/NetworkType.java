package com.tonyodev.fetch2;

/** Stands in for Fetch2's NetworkType. */
public enum NetworkType {
    /**
     * Fetch2 also has WIFI_ONLY and UNMETERED.
     */
    GLOBAL_OFF, ALL
}
