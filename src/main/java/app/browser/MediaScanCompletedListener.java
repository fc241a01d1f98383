package app.browser;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * A scan-completion callback whose constructor ignores the adapter it receives. onScanCompleted
 * only builds a message string from the URI.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletedListener(WhatsappStatusFragment.WhatsappStatusAdapter adapter) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        String message = "-> uri=" + uri;
    }
}
