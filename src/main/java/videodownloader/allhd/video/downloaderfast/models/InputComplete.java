/*
 * An immutable suggestion: url, title and a type code are fixed at construction and read back
 * through getters.
 */
package videodownloader.allhd.video.downloaderfast.models;

/** An address-bar suggestion; type 1 comes from bookmarks, 2 from history. */
public class InputComplete {
    private final String url;
    private final String title;
    /**
     * The constructor stores the type as given and checks no range.
     */
    private final int type;

    public InputComplete(String url, String title, int type) {
        this.url = url;
        this.title = title;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
