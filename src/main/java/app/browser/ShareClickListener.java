package app.browser;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

/**
 * Shares one saved item through the system share chooser. The item's file goes out as a
 * FileProvider content URI, together with the app's share message and a store link.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SavedVideosFragment.SavedVideosAdapter holder;
    public final int position;

    public ShareClickListener(SavedVideosFragment.SavedVideosAdapter viewHolder, int i) {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        SavedVideosFragment.SavedVideosAdapter holder = this.holder;
        // The position is the one captured when this listener was made.
        String path = ((DataModel) holder.items.get(this.position)).getPath();
        Intent intent = new Intent("android.intent.action.SEND");
        // The MIME type is always image/jpeg, whatever the file's real type.
        intent.setType("image/jpeg");
        // The text is the app_share_msg string followed by a store link built from the package
        // name.
        intent.putExtra("android.intent.extra.TEXT",
                holder.activity.getResources().getString(R.string.app_share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + AllDownloadActivity.instance.getPackageName());
        intent.putExtra("android.intent.extra.SUBJECT", holder.activity.getString(R.string.app_name));
        // The authority must match a FileProvider declared as package name plus ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM",
                FileProvider.getUriForFile(AllDownloadActivity.instance, AllDownloadActivity.instance.getPackageName() + ".provider",
                new File(path)));
        holder.activity.startActivity(Intent.createChooser(intent, "Share Using"));
    }
}
