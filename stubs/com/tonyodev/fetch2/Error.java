package com.tonyodev.fetch2;

/** Stands in for Fetch2's Error: why a download failed. */
public enum Error {
    /**
     * Fetch2's Error has many more values; only these three are given here.
     */
    NONE, REQUEST_NOT_SUCCESSFUL, UNKNOWN_IO_ERROR
}
