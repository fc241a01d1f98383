package com.tonyodev.fetch2;

/** Stands in for Fetch2's Download: one download the manager (Fetch) keeps for the process. */
public class Download {
    final int id;
    final String url;
    final String file;
    final int group;
    final long created = System.currentTimeMillis();
    volatile Status status = Status.QUEUED;
    volatile long downloaded;
    volatile long total = -1;
    /** Counts the starts, so a run that was paused or removed stops writing. */
    int attempt;

    Download(int id, String url, String file, int group) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.group = group;
    }

    public int getId() {
        return id;
    }

    /** The file's path. */
    public String getFile() {
        return file;
    }

    public Status getStatus() {
        return status;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Total bytes, -1 while unknown. */
    public long getSize() {
        return total;
    }

    /** Percent done, -1 while the total is unknown. */
    public int getProgress() {
        // This can exceed 100, whereas Fetch2 returns 100 once downloaded reaches the total.
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public long getTimestamp() {
        return created;
    }
}
