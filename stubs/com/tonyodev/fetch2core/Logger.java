package com.tonyodev.fetch2core;

/** Stands in for Fetch2's Logger. */
public interface Logger {
    void setEnabled(boolean enabled);
}
