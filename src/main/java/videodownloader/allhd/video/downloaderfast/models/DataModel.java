package videodownloader.allhd.video.downloaderfast.models;

import java.io.File;
import java.io.Serializable;

/**
 * A local media file in a list: its path and title. Lists of it go to the viewers as a
 * Serializable extra and as JSON in the preferences; the file itself is left out of both, since
 * readers use the path.
 */
public class DataModel implements Serializable {
    /**
     * Transient, so serialization leaves it out; a list read back has it null, and callers must go
     * by path.
     */
    private transient File file;
    private String path;
    private String title;
    private long length;

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
