/*
 * Shows Fetch library downloads in a RecyclerView, one progress_item row per DownloadItem in the
 * adapter's own list. Each bind turns the download's status ordinal into a label and an action
 * button, and formats the downloaded size and the item's remaining time. It also loads a thumbnail
 * of the downloaded file with Glide. The action button gets a pause, resume, retry or start
 * listener depending on status. The cancel button always gets a DeleteClickListener, which can
 * remove the item from items by matching its id.
 */
package app.download.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

/**
 * RecyclerView adapter containing all the {@link Download}s
 * shown in the download list.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {

    @NonNull
    public final Context context;

    public final App.DownloadCallback manager;
    /**
     * The list starts empty. Its reference is final, but its contents change, for example when
     * DeleteClickListener removes an entry.
     */
    public final List<DownloadItem> items;
    /**
     * Center-crop options shared by every thumbnail load.
     */
    public RequestOptions requestOptions;

    public DownloadAdapter(@NonNull App.DownloadCallback manager, @NonNull Context context)
    {
        this.items = new ArrayList<>();
        this.manager = manager;
        this.context = context;
        requestOptions = new RequestOptions().centerCrop();
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Formats a byte count in B, KiB, MiB or GiB and returns an empty string when context is null.
     */
    public static String formatSize(long bytes,final Context context) {
        // The thresholds are powers of 1024. For example, 1536 bytes is not below 1024 but is
        // below 1048576, so it is passed as 1536 / 1024 = 1.5 to the KiB string. Likewise, 5242880
        // bytes gives 5.0 with the MiB string.
        if(context == null) {
            return "";
        } else if(bytes < 1024) {
            // Bytes are boxed as a Double, so the app_size_b pattern must take a floating-point
            // argument.
            return String.format(context.getString(R.string.app_size_b), Double.valueOf(bytes));
        } else if(bytes < Math.pow(1024, 2)) {
            return String.format(context.getString(R.string.app_size_kib), Double.valueOf(bytes / (double) (1 << 10)));
        } else if(bytes < Math.pow(1024, 3)) {
            return String.format(context.getString(R.string.app_size_mib), bytes / Math.pow(1024, 2));
        } else {
            return String.format(context.getString(R.string.app_size_gib), bytes / Math.pow(1024, 3));
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        Context context = null;
        int progress = 0;
        String formattedSize = null;
        DownloadViewHolder holder = null;
        String str;
        final DownloadItem item;
        final Status state;
        item = this.items.get(i);
        state = item.download.getStatus();

        holder = (DownloadViewHolder)vh;

        // A recycled holder may still carry the previous row's listener, so the listener is
        // cleared and the button re-enabled here. Statuses that the second switch skips are left
        // with no listener.
        holder.actionButton.setOnClickListener(null);
        holder.actionButton.setEnabled(true);
        context = holder.itemView.getContext();
        str = item.download.getFile();
        // Shows the text after the last slash. With no slash, lastIndexOf gives -1, so the whole
        // path shows.
        holder.titleView.setText(str.substring(str.lastIndexOf("/") + 1));
        TextView statusView = holder.statusView;
        // Labels follow Status ordinals: 0 Not Queued through 4 Done, then 6 Error and 7 Removed.
        // Ordinal 5 and any ordinal above 7 show Unknown.
        switch(state.ordinal()) {
            case 0:
                str = "Not Queued";
                break;
            case 1:
                str = "Waiting com Queue";
                break;
            case 2:
                str = "Downloading";
                break;
            case 3:
                str = "Paused";
                break;
            case 4:
                str = "Done";
                break;
            case 6:
                str = "Error";
                break;
            case 7:
                str = "Removed";
                break;
            default:
                str = "Unknown";
                break;
        }
        statusView.setText(str);
        // The size shown is the number of bytes downloaded so far, formatted with the row view's
        // context.
        formattedSize = formatSize(Long.valueOf(item.download.getDownloaded()), context);
        // The formatted size fills a format pattern that the AppUtils helpers build from "%s/" and
        // the item's filePath.
        holder.speedView.setText(String.format(
                AppUtils.concat(AppUtils.newBuilder("%s/"), item.filePath, ""), formattedSize));
        File file = new File(item.download.getFile());
        // Glide loads the file at the download path, and the placeholder shows until that load
        // finishes.
        Glide.with(context).load(Uri.fromFile(file)).apply(this.requestOptions).placeholder(R.drawable.ic_video).into(holder.thumbnail);

        progress = item.download.getProgress();
        // A progress of -1 is shown as 0 percent.
        if(progress == -1) {
            progress = 0;
        }
        holder.progressBar.setProgress(progress);
        str = String.valueOf(progress);
        holder.progressText.setText(str + "%");

        long eta = item.eta;
        // Any negative eta, including the default -1, leaves the remaining-time text empty.
        if(eta == -1L) {
            str = "";
        } else {
            long eta2 = item.eta;
            if(eta2 < 0L) {
                str = "";
            } else {
                // eta is read as milliseconds. For example, 3725000 ms gives 3725 s, which is 1
                // hour with 125 s left, then 2 minutes and 5 seconds, so the hours string gets 1,
                // 2 and 5. With zero hours the minutes string is used, and with zero minutes only
                // the seconds string.
                eta = (int) (eta / 1000);
                Context context2 = null;
                eta2 = eta / 3600;
                int i2 = (int)(eta - 3600 * eta2);
                int i3 = (int)(i2 / 60);
                i2 = (int)(i2 - 60 * i3);
                if(eta2 > 0L) {
                    context2 = context;
                    str = context2.getString(R.string.download_eta_hrs, new Object[]{Long.valueOf(eta2), Long.valueOf(i3), Integer.valueOf(i2)});
                } else if(i3 > 0) {
                    context2 = context;
                    str = context2.getString(R.string.download_eta_min, new Object[]{Long.valueOf(i3), Integer.valueOf(i2)});
                } else {
                    context2 = context;
                    str = context2.getString(R.string.download_eta_sec, new Object[]{Integer.valueOf(i2)});
                }
            }
        }
        holder.remainingView.setText(str);
        // Ordinals 1 and 2 get pause and 3 gets resume. Ordinal 6 gets a retry icon wired to
        // RemoveDownloadClickListener, and 9 gets a start listener without an icon change.
        switch (state.ordinal()) {
            case 1:
            case 2:
                holder.actionButton.setImageResource(R.drawable.ic_pause_downloading);
                holder.actionButton.setOnClickListener(new PauseDownloadClickListener(this, holder, item));
                break;
            case 3:
                holder.actionButton.setImageResource(R.drawable.ic_play_video);
                holder.actionButton.setOnClickListener(new ResumeDownloadClickListener(this, holder, item));
                break;
            case 6:
                holder.actionButton.setImageResource(R.drawable.ic_retry_download);
                holder.actionButton.setOnClickListener(new RemoveDownloadClickListener(this, holder, item));
                break;
            case 9:
                holder.actionButton.setOnClickListener(new StartDownloadClickListener(this, holder, item));
                break;
        }
       // The cancel button is rewired on every bind, whatever the status.
       holder.cancelButton.setOnClickListener(new DeleteClickListener(this, context, item));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=AppUtils.inflate(parent, R.layout.progress_item, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Pairs a Fetch Download with the app's own id, a file path string and an ETA in milliseconds,
     * where -1 marks an unknown ETA.
     */
    public static class DownloadItem {

        @NonNull
        public Download download;

        public int id;
        public String filePath;
        public long eta = -1;

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only id, so lookups such as indexOf treat two items with
            // the same id as equal.
            return o == this || (o instanceof DownloadItem)
                    && ((DownloadItem) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @NonNull
        @Override
        public String toString() {
            // Returns an empty string when download is null.
            return download == null ? "" : download.toString();
        }
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView statusView;
        @NonNull
        public final TextView speedView;
        @NonNull
        public final ProgressBar progressBar;
        @NonNull
        public final TextView progressText;
        @NonNull
       public final ImageView actionButton;
      @NonNull
        public final TextView remainingView;
        @NonNull
        public final ImageView cancelButton;
        @NonNull
        public final ImageView thumbnail;

        /**
         * Looks up every child view once, so each bind only has to set values.
         */
        public DownloadViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.titleTextView);
            statusView = v.findViewById(R.id.status_TextView);
            speedView = v.findViewById(R.id.downloadSpeedTextView);
            progressBar = v.findViewById(R.id.progressBar);
            progressText = v.findViewById(R.id.progress_text);
            actionButton = v.findViewById(R.id.actionButton);
            remainingView = v.findViewById(R.id.remaining_TextView);
         thumbnail = v. findViewById(R.id.thumbnailImg);
           cancelButton = v.findViewById(R.id.cancelAction);
        }
    }

}
