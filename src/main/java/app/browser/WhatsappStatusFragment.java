/*
 * Shows images from the WhatsApp status folder in a two-column grid, newest first. Each onResume
 * rescans STATUS_DIR, keeps names ending in .jpg, .png or .jpeg, and sets a new
 * WhatsappStatusAdapter. On each bind the adapter checks whether a same-named file exists in the
 * app's folder under Downloads: the save button is hidden when it does and shown otherwise.
 * Tapping the button goes to ImageSaveClickListener, and tapping the thumbnail to
 * WhatsappImageClickListener. copyFile copies a file and requests a media scan.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.bumptech.glide.Glide;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class WhatsappStatusFragment extends Fragment {
    /**
     * This path has no trailing slash and is fixed when the class loads.
     */
    public static final String STATUS_DIR = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ArrayList<DataModel> statusFiles = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        // The RecyclerView is kept from onCreateView so that onResume can set it up.
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.Recycler_view_data);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new grid manager is set on every resume along with the new adapter.
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        File file = new File(STATUS_DIR);
        ArrayList arrayList = new ArrayList();
        // A missing or unreadable folder gives null here, which leaves the list empty.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // The reverse last-modified order puts the newest status first.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file2 : listFiles) {
                // The extension match is case-sensitive, so a name ending in ".JPG" is not listed.
                if ((file2.getName().endsWith(".jpg") || file2.getName().endsWith(".png") || file2.getName().endsWith(".jpeg")) && !arrayList.contains(file2)) {
                    DataModel dataModel = new DataModel();
                    dataModel.setFile(file2);
                    dataModel.setPath(file2.getPath());
                    dataModel.setTitle(file2.getName());
                    arrayList.add(dataModel);
                }
            }
        }
        // The field and the new adapter share this same list.
        this.statusFiles = arrayList;
        this.recyclerView.setAdapter(new WhatsappStatusAdapter(arrayList, getActivity()));
    }

    public class WhatsappStatusAdapter extends RecyclerView.Adapter {
        /**
         * Overwritten on every bind, so after scrolling it refers to the most recently bound row.
         */
        public File currentFile;
        /**
         * Rebuilt on every bind as the app's Downloads subfolder, with a trailing slash.
         */
        public String statusDir;
        public ArrayList<DataModel> items;
        public Activity activity;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView playButton;
            public TextView titleView;

            public ImageViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.status_imageview);
                this.playButton = (ImageView) view.findViewById(R.id.play_btn);
                this.titleView = (TextView) view.findViewById(R.id.video_status_name);
            }
        }

        public WhatsappStatusAdapter(ArrayList<DataModel> arrayList, Activity activity) {
            this.items = arrayList;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ImageViewHolder(AppUtils.inflate(viewGroup, R.layout.category_video_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append(Environment.DIRECTORY_DOWNLOADS);
            sb.append("/");
            sb.append(WhatsappStatusFragment.this.getResources().getString(R.string.app_name));
            sb.append("/");
            // With the trailing slash, the file name can be appended directly, for example
            // ".../Download/<app name>/" + "x.jpg".
            this.statusDir = sb.toString();
            this.currentFile = new File(((DataModel) this.items.get(i)).getPath());
            // A same-named file in the save folder counts as already saved, and the save button is
            // hidden. Because holders are recycled, both branches set visibility explicitly.
            if (new File(this.statusDir + new File(((DataModel) this.items.get(i)).getPath()).getName()).exists()) {
                imageViewHolder.playButton.setVisibility(View.GONE);
            } else {
                imageViewHolder.playButton.setVisibility(View.VISIBLE);
            }
            // The save listener receives the adapter, this bind's position and the holder.
            imageViewHolder.playButton.setOnClickListener(new ImageSaveClickListener(this, i, imageViewHolder));
            imageViewHolder.thumbnail.setOnClickListener(new WhatsappImageClickListener(this, i));
            // Glide loads the image from the absolute path of the row's file.
            Glide.with(this.activity).load(this.currentFile.getAbsolutePath()).into(imageViewHolder.thumbnail);
            imageViewHolder.titleView.setText(this.currentFile.getName());
        }

        /**
         * Copies file into file2, creating parent folders and the target, then asks the media
         * scanner to index the copy. A failure is thrown to the caller.
         */
        public void copyFile(File file, File file2, Context context) throws IOException {
            String message = ".....pic_copyFile.....file :" + file + "\n....file2 : " + file2;
            // Parent folders and the target file are created before the channels open.
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            ReadableByteChannel channel2 = new FileInputStream(file).getChannel();
            try {
                // FileOutputStream truncates any existing target, so the copy replaces it.
                FileChannel channel3 = new FileOutputStream(file2).getChannel();
                try {
                    // Transfers up to file.length() bytes into the target, starting at offset 0.
                    channel3.transferFrom(channel2, 0, file.length());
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
