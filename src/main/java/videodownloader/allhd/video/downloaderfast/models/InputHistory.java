/*
 * A LitePal row for a typed address with its title, url and creation time. The three-argument
 * constructor fills a new entry. The empty one lets LitePal build instances when it reads rows
 * back.
 */
package videodownloader.allhd.video.downloaderfast.models;

import org.litepal.LitePalSupport;

import java.util.Date;

/** A URL typed into the address bar, listed newest first. */
public class InputHistory extends LitePalSupport {
    private String title;
    private String url;
    private Date createdAt;

    public InputHistory() {
    }

    public InputHistory(String title, String url, Date createdAt) {
        this.title = title;
        this.url = url;
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
