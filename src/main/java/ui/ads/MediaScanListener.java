/*
 * Receives media scanner completion for a path scanned from Video_Play; it takes no further
 * action.
 */
package ui.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.allhd.video.downloaderfast.Player.Video_Play;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(Video_Play player) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        new StringBuilder("-> uri=").append(uri);
    }
}
