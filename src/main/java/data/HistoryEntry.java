package data;

/** One row of the BOOKMARKS or HISTORY table; time is in milliseconds. */
public class HistoryEntry {
    public String title;
    public String url;
    public long time;

    /**
     * title and url may be null, as the table columns allow it.
     */
    public HistoryEntry(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
