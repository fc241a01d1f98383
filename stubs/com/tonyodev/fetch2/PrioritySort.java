package com.tonyodev.fetch2;

/** Stands in for Fetch2's PrioritySort. */
public enum PrioritySort {
    /**
     * Fetch2 also has DESC.
     */
    ASC
}
