/*
 * Media-scanner completion callback; it keeps no reference to the adapter it receives and builds a
 * string from the resulting Uri.
 */
package app.browser;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(DownloadsVideoFragment.VideoAdapter adapter) {
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        final String message = "-> uri=" + uri;
    }
}
