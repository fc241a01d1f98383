package com.tonyodev.fetch2core;

/** Stands in for Fetch2's FetchLogger. */
public class FetchLogger implements Logger {
    public String tag = "fetch2";
    public boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
