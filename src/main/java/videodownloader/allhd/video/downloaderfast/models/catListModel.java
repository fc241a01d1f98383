package videodownloader.allhd.video.downloaderfast.models;

import java.util.ArrayList;

/**
 * The backend's status categories (ApiService.getCategories): one tab each.
 */
public class catListModel {
    /**
     * One tab per entry; an empty list gives no tabs.
     */
    public ArrayList<categorydata> data;

    public static class categorydata {
        public String cat_name;
        public int cat_index;
    }
}
