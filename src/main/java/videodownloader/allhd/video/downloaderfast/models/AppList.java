/*
 * Holds the list Gson fills from the response's DATA key, each entry giving an app's name, icon
 * and package name through read-only getters.
 */
package videodownloader.allhd.video.downloaderfast.models;

import java.util.List;

/**
 * The backend's "more apps" list (ApiService.getAppList), read with Gson.
 */
public class AppList {
    /**
     * Gson matches the field name DATA against the JSON key, so renaming it would leave the list
     * null after parsing.
     */
    private List<DATum> DATA;

    public List<DATum> getDATA() {
        return DATA;
    }

    public static class DATum {
        private String name;
        private String icon;
        private String packageName;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
