/*
 * Lists the .mp4 and .ts files in the app's folder under the public Downloads directory as a
 * two-column grid, newest first. loadVideos empties the list, binds a new adapter to it and starts
 * a ScanFilesTask. That task's result replaces the list and updates the adapter, the clear-all
 * button and the empty text on the main thread. A static handler on AllDownloadActivity lets
 * whoever holds it ask for a reload by sending what == 1. It is set in onCreateView and cleared in
 * onDestroyView.
 */
package app.browser;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import videodownloader.allhd.video.downloaderfast.Activity.AllDownloadActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;
import app.download.ui.DownloadVideoAdapter;

public class DownloadingFragment extends Fragment {

    public RecyclerView recyclerView;
    public DownloadVideoAdapter adapter;
    public ArrayList<DataModel> videos = new ArrayList<>();
    public TextView emptyText;
    public String folderPath;
    public View rootView;



    /**
     * Static and shared by every instance; VideoExtensionList fills it with ".mp4" and ".ts".
     */
    public static ArrayList<String> extensions = new VideoExtensionList();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // rootView must be assigned before loadVideos runs, because that method looks up its
         // views through it.
         rootView = inflater.inflate(R.layout.fragment_downloading, container, false);
         loadVideos();
         // "Clear all" asks the adapter's handler for its confirm dialog.
         rootView.findViewById(R.id.clear_all).setOnClickListener(v -> adapter.clearAllHandler.sendEmptyMessage(1));


        // A message with what == 1 reloads the list. The handler lives in a static field on the
        // activity and holds this fragment until its view is destroyed.
        AllDownloadActivity.refreshHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what == 1 triggers a reload, and other codes are ignored. Returning false
                // lets the Handler's own handleMessage run too, which does nothing for a plain
                // Handler.
                if(msg.what==1){
                    msg.what=0;
                    loadVideos();
                }
                return false;
            }
        });
        return rootView;
    }

    public void onResume() {
        super.onResume();

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, reload messages can no longer reach this fragment through the
        // activity's static field.
        AllDownloadActivity.refreshHandler = null;
    }




    /**
     * Rebuilds the list and sets a new adapter on every call. The scan then fills the same list when
     * it ends.
     */
    public void loadVideos()
    {
        videos.clear();
        // The views are looked up again from rootView on each call.
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_progress);
        this.emptyText = (TextView) rootView.findViewById(R.id.no_data);


        // Built from the external storage root, "Download" and the app_name string, with a
        // trailing separator, so names can be appended directly.
        this.folderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/";
        // The scan is asynchronous, so the adapter below starts on the list just cleared and gets
        // its rows only in onPostExecute.
        new ScanFilesTask(this.folderPath).execute(new Void[0]);
        videos.size();
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        DownloadVideoAdapter downloadVideoAdapter = new DownloadVideoAdapter(getActivity(), videos);
        this.adapter = downloadVideoAdapter;
        this.recyclerView.setAdapter(downloadVideoAdapter);


    }

    /**
     * Detaches and reattaches on every visibility change, while a fragment manager
     * exists.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getFragmentManager() != null) {
            // Detach and re-attach to refresh the fragment
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Scans one folder into its own found list, so scans started by quick reloads never share a
     * list while they run.
     */
    public class ScanFilesTask extends AsyncTask<Void, DataModel, String> {
        public String folder;
        public ArrayList<DataModel> found = new ArrayList<>();

        public ScanFilesTask(String str) {
            this.folder = str;
        }

        /**
         * Runs off the main thread and fills this scan's own list; onPostExecute puts it in the
         * videos list shown by the adapter.
         */
        public String doInBackground(Void... voidArr) {
            boolean z;
            File file = new File(this.folder);
            file.getPath();

            // A missing or unreadable folder yields no rows, and onPostExecute then shows the
            // empty text.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    System.out.println("Descending order.");
                    // Newest modification time first; this order becomes the grid order.
                    Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                }
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        if (file2.exists()) {
                            int i = 0;
                            // Entries that are not files set z to true, but the isDirectory check
                            // below still drops folders.
                            if (!file2.isFile()) {
                                z = true;
                            } else {
                                String name = file2.getName();
                                // Names that start with a dot and files of zero length never
                                // match.
                                if (!name.startsWith(".") && file2.length() != 0) {
                                    // Matches names that end in .mp4 or .ts and stops at the first
                                    // hit; with an empty extensions list the loop would not run
                                    // and nothing would match.
                                    for (int i2 = 0; i2 < extensions.size(); i2++) {
                                        if (name.endsWith(".mp4") || name.endsWith(".ts")) {
                                            i = 1;
                                            break;
                                        }
                                    }
                                }
                                z = i != 0;
                            }
                            if (!file2.isDirectory() && z) {
                                // Each row records the file's length, absolute path and name.
                                DataModel downloadVideo = new DataModel();
                                downloadVideo.setLength(file2.length());
                                downloadVideo.setPath(file2.getAbsolutePath());
                                downloadVideo.setTitle(file2.getName());
                                found.add(downloadVideo);
                                videos.size();
                                publishProgress(new DataModel[0]);
                            }
                        }
                    }
                }
            }
            return "";
        }

        public void onPostExecute(String str) {
            // Replaces the rows on the main thread and notifies the adapter once, after the whole
            // scan, so an overlapping scan never adds its files twice.
            videos.clear();
            videos.addAll(found);
            DownloadingFragment.this.adapter.notifyDataSetChanged();
            // The clear-all button shows only when the scan found at least one video.
            rootView.findViewById(R.id.clear_all).setVisibility(videos.size() > 0 ? View.VISIBLE : View.GONE);
            if (DownloadingFragment.this.videos.size() > 0) {
                DownloadingFragment.this.emptyText.setVisibility(View.GONE);
            } else {
                DownloadingFragment.this.emptyText.setVisibility(View.VISIBLE);
                DownloadingFragment.this.emptyText.setText("No videos yet!");
            }
        }
    }

    /**
     * Filled when constructed, so the static extensions list holds the two accepted endings as
     * soon as the class is loaded.
     */
    public static class VideoExtensionList extends ArrayList<String> {
        public VideoExtensionList() {
            add(".mp4");
            add(".ts");
        }
    }



}
