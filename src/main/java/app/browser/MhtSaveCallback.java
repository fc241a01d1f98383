/*
 * Records a saved web page archive as a finished download entry. From the saved file's path it
 * fills a DownloadFile with the page's url and title, the file size and a time-based task id. It
 * then saves the entry and, if the fragment is still attached, shows a success toast.
 */
package app.browser;

import android.webkit.ValueCallback;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DownloadFile;

public class MhtSaveCallback implements ValueCallback {
    public final BrowserFragment fragment;

    public MhtSaveCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(Object value) {
        // value must be a String path or null; any other type throws ClassCastException.
        String filePath = (String) value;
        // The WebView passes null when the archive could not be written.
        if (filePath == null) return;
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(fragment.url);
        downloadFile.setMimeType("message/rfc822");
        downloadFile.setFileName(fragment.title + ".mht");
        File savedFile = new File(filePath);
        // Sizes are set only when the path names an existing regular file.
        if (savedFile.exists() && savedFile.isFile()) {
            downloadFile.setSavedSize(savedFile.length());
            downloadFile.setFileSize(savedFile.length());
        }
        downloadFile.setStatus(2);
        downloadFile.setFileType("mht");
        downloadFile.setDownloadDate(new Date());
        // The task id is the current time in whole seconds, e.g. 12,345,678 ms gives 12345, so two
        // saves within one second get the same id.
        downloadFile.setTaskId(Integer.valueOf(String.valueOf(new Date().getTime() / 1000)));
        downloadFile.save();
        // The save can finish after the user left the browser; the detached tab shows no toast.
        if (fragment.isAdded()) Toast.makeText(fragment.requireContext(), fragment.getString(R.string.dl_page_success), Toast.LENGTH_SHORT).show();
    }
}
