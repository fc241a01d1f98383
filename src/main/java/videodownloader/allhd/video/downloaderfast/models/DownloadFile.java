/*
 * A LitePal row for a downloaded file: its source url, MIME type, file name, two byte counts, a
 * status code, a file type, the download date and a task id. The class has setters only, so an
 * instance is filled field by field and then stored through LitePalSupport's save.
 */
package videodownloader.allhd.video.downloaderfast.models;

import org.litepal.LitePalSupport;

import java.util.Date;

/** A downloaded file's record, such as a page saved offline as .mht. */
public class DownloadFile extends LitePalSupport {
    private String url;
    private String mimeType;
    private String fileName;
    private long savedSize;
    private long fileSize;
    private int status;
    private String fileType;
    private Date downloadDate;
    private int taskId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavedSize(long savedSize) {
        this.savedSize = savedSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setDownloadDate(Date downloadDate) {
        this.downloadDate = downloadDate;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
