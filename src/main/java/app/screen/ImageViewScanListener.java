/*
 * Completion callback for a MediaScannerConnection scan started from the image viewer. It keeps no
 * activity reference, and on completion it only builds a text line from the scanned uri.
 */
package app.screen;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.allhd.video.downloaderfast.Activity.ImageViewActivity;

public class ImageViewScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ImageViewScanListener(ImageViewActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        String logLine = "-> uri=" + uri;
    }
}
