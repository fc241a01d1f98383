/*
 * A LitePal row for a home-page tile holding a title, url, icon bytes and creation time. createdAt
 * has a setter but no getter, so it is written here but never read back through the class.
 */
package videodownloader.allhd.video.downloaderfast.models;

import org.litepal.LitePalSupport;

import java.util.Date;

/** A site tile on the browser's home page; listed in creation order. */
public class Shortcut extends LitePalSupport {
    private String title;
    private String url;
    /**
     * The icon is kept as raw bytes so it fits a database column. The setter and getter pass the
     * same array reference and do not copy it.
     */
    private byte[] icon;
    private Date createdAt;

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

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
