/*
 * Shares one downloaded video through the system chooser. The file is exposed as a content URI
 * from the app's FileProvider with read permission granted to the receiver, and the message
 * carries the app's share text plus a store link built from the package name.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.allhd.video.downloaderfast.R;

public class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadVideoAdapter owner;

    public ShareClickListener(DownloadVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = new File(owner.videos.get(position).getPath());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, owner.videos.get(position).getTitle());
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                owner.context.getResources().getString(R.string.app_share_msg) +
                        "\n\n" + "https://play.google.com/store/apps/details?id=" + owner.context.getPackageName());
        // This second EXTRA_SUBJECT replaces the video title set above, so the subject sent is the
        // app name.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                owner.context.getString(R.string.app_name));
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException; it also throws when the file lies outside the paths that
        // provider exposes.
        Uri uri = FileProvider.getUriForFile(owner.context, "videodownloader.allhd.video.downloaderfast.provider", file);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // When no app can handle the send intent, nothing happens and no chooser is shown.
        if (shareIntent.resolveActivity(owner.context.getPackageManager()) != null) {
            owner.context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        }
    }
}
