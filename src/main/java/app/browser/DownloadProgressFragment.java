/*
 * Shows the app's downloads in a RecyclerView backed by DownloadAdapter. onCreateView builds the
 * list and registers this fragment as App.instance.progressListener. It then asks the download
 * manager for one group's downloads through a ListSyncConsumer and sets the empty-state text.
 * updateProgress takes a download's new state, finds the adapter row with the same id, and either
 * rebinds that row or deletes the download and removes its row, depending on the status.
 */
package app.browser;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.download.ui.DownloadAdapter;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

public class DownloadProgressFragment extends Fragment implements App.DownloadCallback {
    public static final int REQUEST_CODE = 0;
    public static int state;
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;
    public TextView emptyView;

    public DownloadProgressFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, container, false);
        String saveFolderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + this.getResources().getString(R.string.app_name);
        this.emptyView = view.findViewById(R.id.no_data);
        this.recyclerView = view.findViewById(R.id.recycler_view_progress);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new DownloadAdapter(this, this.getActivity());
        this.recyclerView.setAdapter(this.adapter);
        // Registration happens only after the adapter exists, because updateProgress dereferences
        // adapter as soon as calls reach this instance.
        App.instance.progressListener = this;
        // The consumer fills this reference and then sets the empty view again. The size check below
        // runs right after the request, so it sees only what was filled synchronously.
        AtomicReference downloadItems = new AtomicReference<>(new ArrayList());
        App.downloadManager.getDownloadsInGroup(-1246295935, new ListSyncConsumer(this, downloadItems));
        ((ArrayList) downloadItems.get()).size();

        if (((ArrayList) downloadItems.get()).size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setText("No downloads yet!");
            this.emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Linear search of adapter.items by download id. The position ends at -1 when no row matches,
     * so events for downloads not in the list change nothing.
     */
    public void updateProgress(Download download, long eta, long downloadedBytesPerSecond) {
        DownloadAdapter adapter = this.adapter;
        List<DownloadAdapter.DownloadItem> items = adapter.items;
        int position = 0;

        while (true) {
            if (position >= items.size()) {
                position = -1;
                break;
            } else if (((adapter.items.get(position)).id != download.getId())) {
                ++position;
            } else {
                break;
            }
        }

        if (position != -1) {
            // The branch keys on the status enum's ordinal, so reordering that enum changes which
            // statuses remove the row.
            int ordinal = download.getStatus().ordinal();
            // Status ordinals 7 and 8 drop the entry from the list instead of updating it
            if (ordinal != 7 && ordinal != 8) {
                (adapter.items.get(position)).download = download;
                (adapter.items.get(position)).eta = eta;
                // Only the matched row is rebound, so the rest of the list is left as it is.
                adapter.notifyItemChanged(position);
            } else {
                try {
                    // The download is deleted from the manager by the row's id before the row is
                    // removed, so the index is still valid when it is read. If either step throws,
                    // the stack trace is printed and the row may stay in the list.
                    App.downloadManager.delete((adapter.items.get(position)).id);
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
