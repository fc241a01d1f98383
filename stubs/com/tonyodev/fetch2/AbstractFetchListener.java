package com.tonyodev.fetch2;

/** Stands in for Fetch2's AbstractFetchListener. */
public abstract class AbstractFetchListener implements FetchListener {
}
