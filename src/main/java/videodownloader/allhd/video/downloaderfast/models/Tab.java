package videodownloader.allhd.video.downloaderfast.models;

import android.graphics.Bitmap;

import org.litepal.LitePalSupport;

/** A browser tab: its row keeps title and url; the preview thumbnail lives only in memory. */
public class Tab extends LitePalSupport {
    private String title;
    private String url;
    /**
     * Transient, so LitePal does not store it; a tab read back from the database has a null
     * thumbnail.
     */
    private transient Bitmap thumbnail;

    /**
     * LitePal builds the rows it reads back through a no-argument constructor.
     */
    public Tab() {
    }

    public Tab(String title, String url, Bitmap thumbnail) {
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
