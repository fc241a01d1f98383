package videodownloader.allhd.video.downloaderfast.models;

import java.util.ArrayList;

/**
 * The backend's data links (ApiService.getUrl); the first link is where status pages are read.
 */
public class UrlModel {
    /**
     * Status pages use the first entry; an empty or null list has none.
     */
    public ArrayList<UrlData> data;

    public static class UrlData {
        public String link;
    }
}
