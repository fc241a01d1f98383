/*
 * Lists the .mp4 files in a status folder as a two-column grid, newest first. Each onResume
 * rescans the folder, rebuilds the DataModel list and installs a new VideoAdapter, which is also
 * published in the static currentAdapter. For each row, the adapter checks whether a file of the
 * same name already exists in the app's folder under Downloads and picks the button icon from
 * that. copyFile copies a file into place and asks the media scanner to index the copy.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.bumptech.glide.Glide;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class DownloadsVideoFragment extends Fragment {
    /**
     * Replaced with a new adapter on every resume, so it points at the adapter for the latest
     * scan.
     */
    public static VideoAdapter currentAdapter;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * The status folder is resolved once, from the external storage root, when the fragment is
     * created.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/WhatsApp/Media/.Statuses/");
    public ArrayList<DataModel> videos = new ArrayList();
    public ArrayList<File> files = new ArrayList();

    static {
        new VideoExtensionList();
    }

    /**
     * Holds the single extension ".mp4".
     */
    public static class VideoExtensionList extends ArrayList<String> {
        public VideoExtensionList() {
            add(".mp4");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The RecyclerView is looked up here, so onCreateView must already have set rootView.
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.Recycler_view_data);
        // Clearing first means a resume doesn't add duplicate rows to the earlier list.
        this.videos.clear();
        File file = this.statusDir;
        ArrayList arrayList = new ArrayList();
        File[] listFiles = file.listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the grid shows no rows.
        if (listFiles != null) {
            // Sorting by last-modified time in reverse puts the newest file first.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file2 : listFiles) {
                // The match is case-sensitive, so a name ending in ".MP4" is left out.
                if (file2.getName().endsWith(".mp4")) {
                    arrayList.add(file2);
                }
            }
        }
        this.files = arrayList;
        for (int i = 0; i < this.files.size(); i++) {
            DataModel dataModel = new DataModel();
            // Each DataModel takes its path and its bare file name, which serves as the row title.
            File file3 = new File(((File) this.files.get(i)).getPath());
            dataModel.setPath(file3.getPath());
            dataModel.setTitle(file3.getName());
            this.videos.add(dataModel);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is built over the same videos list on each resume.
        currentAdapter = new VideoAdapter(getActivity(), this.videos);
        this.recyclerView.setAdapter(currentAdapter);
    }

    /**
     * Binds DataModel rows to grid cells. Each bind checks the save folder for a copy and wires
     * the play button and thumbnail to listeners for that position.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<DataModel> items;
        /**
         * Save-folder path with a trailing slash, so a file name can be appended directly, for
         * example ".../Download/<app name>/" + "a.mp4".
         */
        public String statusDir;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView playButton;
            public TextView titleView;

            /**
             * The views are looked up once per holder and reused on every bind.
             */
            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.status_imageview);
                this.playButton = (ImageView) view.findViewById(R.id.play_btn);
                this.titleView = (TextView) view.findViewById(R.id.video_status_name);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_rel);
            }
        }

        public VideoAdapter(Context context, ArrayList<DataModel> arrayList) {
            new Random();
            this.context = context;
            this.items = arrayList;
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append(Environment.DIRECTORY_DOWNLOADS);
            sb.append("/");
            sb.append(DownloadsVideoFragment.this.getResources().getString(R.string.app_name));
            sb.append("/");
            this.statusDir = sb.toString();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = AppUtils.inflate(viewGroup, R.layout.category_video_item, viewGroup, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // Glide loads the thumbnail from the file path stored in the row's DataModel.
            Glide.with(this.context).load(((DataModel) this.items.get(i)).getPath()).into(videoViewHolder.thumbnail);
            // A same-named file in the save folder counts as saved and gets the play icon;
            // otherwise the button is made visible with the layout's download icon.
            if (new File(this.statusDir + new File(((DataModel) this.items.get(i)).getPath()).getName()).exists()) {
                videoViewHolder.playButton.setImageResource(R.drawable.ic_play_video);
            } else {
                videoViewHolder.playButton.setImageResource(android.R.drawable.stat_sys_download);
                videoViewHolder.playButton.setVisibility(View.VISIBLE);
            }
            videoViewHolder.titleView.setText(((DataModel) this.items.get(i)).getTitle());
            // Each listener captures the position i from this bind.
            videoViewHolder.playButton.setOnClickListener(new VideoItemClickListener(this, i, videoViewHolder));
            videoViewHolder.thumbnail.setOnClickListener(new PlayVideoClickListener(this, i));
        }

        /**
         * Copies file into file2, creates missing folders, and broadcasts a media scan for the
         * copy. A failure is thrown to the caller.
         */
        public void copyFile(File file, File file2, Context context) throws IOException {
            String message = ".....pic_copyFile.....file :" + file + "\n....file2 : " + file2;
            // Missing parent folders are created first so the target file can be created inside
            // them.
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            // The input channel opens first and is closed in the outer finally; the output channel
            // closes in the inner one.
            ReadableByteChannel channel2 = new FileInputStream(file).getChannel();
            try {
                // Opening a FileOutputStream truncates an existing target, so an older copy is
                // overwritten rather than appended to.
                FileChannel channel3 = new FileOutputStream(file2).getChannel();
                try {
                    // Copies file.length() bytes, starting at offset 0 of the target.
                    channel3.transferFrom(channel2, 0, file.length());
                    // The scan broadcast lets media apps pick up the new copy.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file2));
                    context.sendBroadcast(intent);
                } finally {
                    // Both channels close whether or not the copy failed.
                    channel3.close();
                }
            } finally {
                channel2.close();
            }
        }
    }
}
