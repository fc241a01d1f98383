/*
 * Shows the .jpg, .png and .jpeg files of the app's folder under Downloads as a two-column grid of
 * thumbnails, newest first. onCreateView lists the folder once, on the main thread, and hands the
 * list to a SavedVideosAdapter. Each row's thumbnail, delete and more buttons get their own
 * listener carrying the row index. deleteRecursively removes a file or a folder tree and adds the
 * sizes to the static deletedBytes total.
 */
package app.browser;

import android.app.Activity;
import android.app.Dialog;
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
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.bumptech.glide.Glide;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

public class SavedVideosFragment extends Fragment {

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ArrayList<DataModel> videos = new ArrayList<DataModel>();
    /**
     * Static running total shared by all instances; deleteRecursively only adds to it.
     */
    public static long deletedBytes = 0;
    public String folderPath;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        // The folder path has no trailing separator, unlike the one built in onBindViewHolder().
        this.folderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.Recycler_view_data);
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        File file = new File(this.folderPath);
        ArrayList<DataModel> tempVideos = new ArrayList<DataModel>();
        // listFiles gives null for a missing or unreadable folder, which leaves the grid empty.
        File[] files = file.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File img_file : files) {
                // endsWith is case-sensitive, so a name ending in .JPG is not listed.
                if ((img_file.getName().endsWith(".jpg") || img_file.getName().endsWith(".png") || img_file.getName().endsWith(".jpeg")) && !tempVideos.contains(img_file)) {
                    DataModel videoData = new DataModel();
                    videoData.setFile(img_file);
                    videoData.setPath(img_file.getPath());
                    videoData.setTitle(img_file.getName());
                    tempVideos.add(videoData);
                }
            }
        }
        // The field and the adapter hold the same list object.
        this.videos = tempVideos;
        this.recyclerView.setAdapter(new SavedVideosAdapter(tempVideos, getActivity()));
        return rootView;
    }


    /**
     * Grid adapter over the saved files.
     */
    public class SavedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<DataModel> items;
        /**
         * Overwritten on every bind, so it only names the row bound most recently.
         */
        public File currentFile;
        public Dialog dialog;
        public Activity activity;

        public class SavedVideoHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public ImageView moreButton;
            public TextView nameView;
            public ImageView playButton;
            public ImageView thumb;

            public SavedVideoHolder(View view) {
                super(view);
                this.thumb = (ImageView) view.findViewById(R.id.video_thumb);
                this.nameView = (TextView) view.findViewById(R.id.name);
                this.moreButton = (ImageView) view.findViewById(R.id.more);
                this.playButton = (ImageView) view.findViewById(R.id.play_dw);
                this.deleteButton = (ImageView) view.findViewById(R.id.delete);
            }
        }


        public SavedVideosAdapter(ArrayList<DataModel> listdata, Activity activity) {
            this.items = listdata;
            this.activity = activity;
        }

        public int getItemCount() {
            return this.items.size();
        }

        /**
         * The listeners capture the index i passed to this bind, so they act on the item that sat
         * at that index when the row was bound.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder b0Var, final int i) {
            final SavedVideoHolder savedVideoHolder = (SavedVideoHolder) b0Var;
            final String saved_file_name = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SavedVideosFragment.this.getResources().getString(R.string.app_name) + "/";
            this.currentFile = new File(this.items.get(i).getPath());
            File file = new File(this.items.get(i).getPath());
            // The play icon is hidden on every row.
            savedVideoHolder.playButton.setVisibility(View.GONE);
            savedVideoHolder.thumb.setOnClickListener(new OtherImageClickListener(this,i));


            savedVideoHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,i));

            savedVideoHolder.moreButton.setOnClickListener(new ShareClickListener(this,i));

            // Glide loads the thumbnail from the absolute path, and with(activity) ties the
            // request to that activity's lifecycle.
            Glide.with(this.activity).load(this.currentFile.getAbsolutePath()).into(savedVideoHolder.thumb);
            savedVideoHolder.nameView.setText(this.currentFile.getName());
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row uses download_video_item, whose video_thumb, name, more, play_dw and
            // delete views the holder looks up.
            return new SavedVideoHolder(AppUtils.inflate(viewGroup, R.layout.download_video_item, viewGroup, false));
        }

        /**
         * Deletes children first, then the file or folder itself, and adds every length to
         * deletedBytes once. Returns false if the path is missing; for a folder only the final
         * delete decides the result.
         */
        public boolean deleteRecursively(File file) {
            boolean z = true;
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    // An empty folder, or one whose listing returns null, goes straight to its own
                    // delete.
                    if (listFiles != null && listFiles.length > 0) {
                        for (File file2 : listFiles) {
                            // The recursive call counts the child's size.
                            deleteRecursively(file2);
                        }
                    }
                    // The folder's own length is added after its children's; a folder with two
                    // 100-byte files adds 100, then 100, then the folder's length.
                    SavedVideosFragment.deletedBytes += file.length();
                    z = file.delete();
                } else {
                    SavedVideosFragment.deletedBytes += file.length();
                    z = file.delete();
                }
            } else {
                // A missing path adds nothing to the total.
                z = false;
            }
            return z;
        }
    }
}
