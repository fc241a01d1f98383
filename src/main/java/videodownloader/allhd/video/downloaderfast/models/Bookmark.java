package videodownloader.allhd.video.downloaderfast.models;

import org.litepal.LitePalSupport;

/** A bookmark entry offered as an address-bar suggestion. */
public class Bookmark extends LitePalSupport {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
