package videodownloader.allhd.video.downloaderfast.models;

/** A search engine in the engine picker: its name and icon drawable. */
public class SearchEngineItem {
    private final String title;
    /**
     * A drawable resource id, not image data.
     */
    private final int icon;

    public SearchEngineItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
