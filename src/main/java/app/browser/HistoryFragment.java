/*
 * Shows the browsing history in a RecyclerView, loaded from BookmarkManager, with a native ad slot
 * and a dialog that clears all entries. The ad and dialog work is done by separate listener
 * classes, which read and write this fragment's public fields directly, so those fields are the
 * shared state. The static activity must be set before the view is created, because the network
 * check, ad request, history loading and dialog all use it. While the view exists
 * BrowserFragment.overlayOpen is true; leaving through back sets it to false and asks the host to
 * close history.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.HistoryAdapter;
import base.BaseFragment;
import data.BookmarkManager;
import data.HistoryEntry;
import base.FragmentInteractionListener;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class HistoryFragment extends BaseFragment {
    /**
     * Shared by all instances and by the listener classes, which use it as their Context; this
     * class reads it but never assigns it.
     */
    public static BrowserActivity activity;
    public HistoryAdapter adapter;
    public Context context;
    public TextView emptyText;
    public LinearLayout fbAdContainer;
    public NativeBannerAd fbBannerAd;
    /**
     * Replaced as a whole by each loadHistory call; ConfirmDeleteListener deletes and clears
     * whichever list is current.
     */
    public List<HistoryEntry> historyItems;
    public String historyType;
    public RecyclerView historyList;
    public FragmentInteractionListener listener;
    public NativeAdLayout adContainer;
    public FrameLayout adPlaceholder;
    public NativeAd nativeAd;
    public FrameLayout loadingLayout;
    /**
     * Created anew on each delete tap that finds entries; the two dialog listeners dismiss it.
     */
    public Dialog confirmDialog;
    public ImageView backButton, deleteButton;
    public TextView titleText;
    public View rootView;

    /**
     * Returns true to mark back as handled. The host's handleAction does the closing, so listener
     * must be set, which requires the host to implement FragmentInteractionListener.
     */
    @Override
    public boolean onBackPressed() {
        BrowserFragment.overlayOpen = false;
        Bundle args = AppUtils.createBundle(
                "from", "bookmark_history_fragment",
                "action", "close_history"
        );
        listener.handleAction(args);
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // If the host does not implement the interface, listener stays null; onBackPressed relies
        // on it being set.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // loadHistory calls historyType.equals, so the fragment needs a "type" argument before
            // its view is created.
            historyType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        BrowserFragment.overlayOpen = true;
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden reloads from the database, so entries
        // added meanwhile appear; each reload also builds a fresh adapter.
        if (!hidden) {
            loadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adPlaceholder = rootView.findViewById(R.id.exit_fl_adplaceholder);
        loadingLayout = rootView.findViewById(R.id.exit_lytTemp);
        adContainer = rootView.findViewById(R.id.exit_native_ad_container);

        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes before isConnected.
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        boolean hasInternet = networkInfo != null && networkInfo.isConnected();

        // The ad is requested only when online; offline, the ad views keep the visibility the
        // layout gives them.
        if (hasInternet) {
            fbBannerAd = new NativeBannerAd(activity, "");
            NativeAdListener adListener = new FacebookAdListener(this);
            fbBannerAd.setAdListener(adListener);
            fbBannerAd.loadAd();
        }
        backButton = view.findViewById(R.id.back);
        titleText = view.findViewById(R.id.title);
        deleteButton = view.findViewById(R.id.delete_bookmark);
        historyList = view.findViewById(R.id.bookmark_list);
        // historyList must be found and given its layout manager before loadHistory, which sets
        // its adapter.
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyItems = new ArrayList<>();
        loadHistory();
        ((TextView) view.findViewById(R.id.empty_txt)).setText(R.string.no_browsing_history);
        emptyText = view.findViewById(R.id.empty_txt);
        // The empty state is decided once here from the loaded list; later reloads through
        // onHiddenChanged do not change these visibilities.
        if (historyItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyItems.size() == 0) {
                    Toast.makeText(activity, "History is empty..", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button stops a double tap from opening a second dialog; both
                    // dialog buttons turn it back on.
                    deleteButton.setClickable(false);
                    showDeleteConfirmation();
                }
            }
        });

        titleText.setText("History");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads history through a new BookmarkManager after refresh(false). When the result is
     * non-null it binds a new HistoryAdapter, with an ActionHandler as listener. When it is null,
     * historyItems becomes null and the previous adapter stays on the list.
     */
    public void loadHistory() {
        BookmarkManager bookmarkMgr = new BookmarkManager(activity);
        bookmarkMgr.refresh(false);

        historyItems = bookmarkMgr.getHistory();
        for (HistoryEntry historyEntry : historyItems) {
            String validUrl = historyEntry.url;
        }
        if (historyItems != null) {
            adapter = new HistoryAdapter(historyItems, context);
            if (historyType.equals("history")) {
            } else {
            }
            historyList.setAdapter(adapter);
            adapter.listener = new ActionHandler(this);
        }
    }

    /** The adapter's listener: a row tap opens its entry through this fragment. */
    public static class ActionHandler implements HistoryAdapter.OnHistoryActionListener {
        public final HistoryFragment fragment;

        public ActionHandler(HistoryFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
    }

    /**
     * Neither back nor an outside touch closes the dialog, so it ends only through its two
     * buttons. Each of those re-enables deleteButton; without them the button would stay
     * unclickable.
     */
    private void showDeleteConfirmation() {
        confirmDialog = new Dialog(activity);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.delete_dialog);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);

        TextView dialogTitle = confirmDialog.findViewById(R.id.dialog_title);
        TextView cancelBtn = confirmDialog.findViewById(R.id.ad_cancel);
        TextView confirmBtn = confirmDialog.findViewById(R.id.ad_ok);

        dialogTitle.setText("Are you sure you want to clear history?");
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        confirmBtn.setOnClickListener(new ConfirmDeleteListener(this));
        confirmDialog.show();
    }
}
