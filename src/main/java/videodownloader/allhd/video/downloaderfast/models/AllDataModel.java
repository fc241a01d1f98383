package videodownloader.allhd.video.downloaderfast.models;

import java.util.ArrayList;

/**
 * One page of status videos (ApiService.getAllData): the items, the page size and the page count.
 */
public class AllDataModel {
    /**
     * Field names match the response keys; a renamed field would no longer be filled.
     */
    public ArrayList<AllData> alldata;
    public int page;
    public int totalPages;

    public static class AllData {
        public String title;
        public String video;
        public String thumb;
    }
}
