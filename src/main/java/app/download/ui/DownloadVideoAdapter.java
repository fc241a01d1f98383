/*
 * Shows the downloaded videos as RecyclerView cards with a title and a Glide thumbnail. Each row's
 * taps go to small listener classes that capture the row position: the card plays, more shares,
 * and delete opens a confirmation dialog. Those listeners reach back into the public videos,
 * context and dialog fields, so these fields are state shared with them. The static
 * deleteRecursively is the helper both delete paths call, and it keeps a running byte total.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

import com.bumptech.glide.Glide;

import util.AppUtils;

public class DownloadVideoAdapter extends RecyclerView.Adapter {
    /**
     * Running total of bytes passed through deleteRecursively, summed across all calls and never
     * reset in this class.
     */
    public static long deletedBytes;
    public Context context;
    public ArrayList<DataModel> videos;
    /**
     * The current delete dialog; DeleteVideoClickListener checks whether it is showing, and the
     * dismiss and confirm listeners close it.
     */
    public Dialog dialog;
    /** Message 1 asks to clear the whole list (ClearAllHandlerCallback). */
    public final Handler clearAllHandler = new Handler(new ClearAllHandlerCallback(this));

    public DownloadVideoAdapter(Context context, ArrayList<DataModel> arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    // Deletes the file or the whole directory tree, adding the sizes met to deletedBytes
    public static boolean deleteRecursively(File file) {
        // Set to 1 only when this file or directory itself is deleted, so the result says nothing
        // about its children.
        int i = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles gives null for an unreadable directory; children go first because
                // File.delete fails on a non-empty directory.
                if (listFiles != null && listFiles.length > 0) {
                    for (File child : listFiles) {
                        // The recursive call counts the child's size.
                        deleteRecursively(child);
                    }
                }
                long previous = deletedBytes;
                // File.length is unspecified for a directory, so the amount added here is whatever
                // the platform reports.
                deletedBytes = previous + file.length();
                if (file.delete()) {
                    i = 1;
                }
            } else {
                long previous = deletedBytes;
                deletedBytes = previous + file.length();
                if (file.delete()) {
                    i = 1;
                }
            }
        }
        // False for a missing path and for any delete that fails.
        return i != 0;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadVideoViewHolder mVideoHolder = (DownloadVideoViewHolder) holder;
        Random mRandom = new Random();

        mVideoHolder.title.setText(videos.get(position).getTitle());
        long length = videos.get(position).getLength();
        Glide.with(context).load(videos.get(position).getPath()).into(mVideoHolder.thumb);

        // Listeners keep the position from bind time; the notifyDataSetChanged calls in the delete
        // paths rebind rows so the positions match the list again.
        mVideoHolder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, position));
        mVideoHolder.moreButton.setOnClickListener(new ShareClickListener(this, position));

        mVideoHolder.card.setOnClickListener(new PlayClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.download_video_item, parent, false);
        DownloadVideoViewHolder viewHolder = new DownloadVideoViewHolder(view);
        return viewHolder;
    }

    public class DownloadVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public CardView card;
        public ImageView moreButton;
        public ImageView deleteButton;


        public DownloadVideoViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.video_thumb);
            title = (TextView) itemView.findViewById(R.id.name);
            card = (CardView) itemView.findViewById(R.id.cv_video_list);
            moreButton = (ImageView) itemView.findViewById(R.id.more);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete);
        }
    }


}
