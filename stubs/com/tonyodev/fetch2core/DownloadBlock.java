package com.tonyodev.fetch2core;

/** Stands in for Fetch2's DownloadBlock. */
public interface DownloadBlock {
}
