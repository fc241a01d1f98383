/*
 * Describes one sniffed media file: its URL, the page it was found on, a quality label, a derived
 * file name and a size. Equality and hash code depend on the URL alone, so sets and lists treat
 * two items with one URL as the same. An item with a null URL equals no item.
 */
package app.media;

import android.webkit.MimeTypeMap;

import util.AppUtils;
import common.BitmapUtils;

public class MediaItem {
    public String url;

    public long size = -1;// size 可为0或负数，因此不能用size==0来判断

    // m3u8 url -> url.mp4
    public String fileName;

    public String pageUrl;

    public MediaItem() {
    }

    public MediaItem(String url, String pageUrl, String quality) {
        this.url = url;
        String name = BitmapUtils.getFileName(url);

        String extension = MimeTypeMap.getFileExtensionFromUrl(this.url);
        if (extension.equals("m3u8")) {
            name = AppUtils.concat(name, ".mp4");
        }

        this.fileName = name;

        this.pageUrl = pageUrl;

        this.quality = quality;
    }


    public String quality;

    @Override
    public boolean equals(Object o) {
        // 防止两个url不同但是fileName相同而去重的情况
        if (!(o instanceof MediaItem)) {
            return super.equals(o);
        }

        MediaItem metaBean = (MediaItem) o;
        return metaBean.url != null && url != null && url.equals(metaBean.url);
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
