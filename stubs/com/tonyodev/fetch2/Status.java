package com.tonyodev.fetch2;

/** Stands in for Fetch2's Status: a download's state, in Fetch2's order (callers switch on ordinals). */
public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
