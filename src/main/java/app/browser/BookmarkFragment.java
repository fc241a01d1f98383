/*
 * Shows the saved bookmarks in a list over the browser, with a back button and a button that
 * clears them after a confirm dialog. onCreateView raises BrowserFragment.overlayOpen, and the
 * close path of onBackPressed lowers it before it hands the host a bundle tagged from and action.
 * loadBookmarks reads the list from a new BookmarkManager and builds a new adapter on each call.
 * onViewCreated and onHiddenChanged call it and then show the empty text or the delete button from
 * the count. The static browser field must be set before the view is created, because the network
 * check, the manager, the toast and the dialog all use it.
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
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;
import base.FragmentInteractionListener;
import base.BaseFragment;
import data.BookmarkManager;
import data.HistoryEntry;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import app.download.ui.BookmarkAdapter;

public class BookmarkFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * Replaced by the manager's list on every loadBookmarks call, so code holding an older
     * reference sees stale rows.
     */
    public List<HistoryEntry> bookmarks;
    /**
     * Static, so every instance shares it, and the host must assign it before onViewCreated runs.
     */
    public static BrowserActivity browser;
    /**
     * Set only when the attaching context implements FragmentInteractionListener; the close path
     * of onBackPressed sends its bundle through it.
     */
    public FragmentInteractionListener listener;
    /**
     * Taken from the "type" argument in onCreate and compared with "history" in loadBookmarks.
     */
    public String type;
    /**
     * Held from onAttach until onDetach; the layout manager and each new adapter are built with
     * it.
     */
    public Context context;
    public View bookmarkView;
    /**
     * Holds the dialog of the latest clear request; CancelDeleteListener reaches it through this
     * field to dismiss it.
     */
    public Dialog deleteDialog;
    public FrameLayout exitTempLayout, exitAdPlaceholder;
    /**
     * While true, back only turns off the adapter's multi-select and leaves the fragment open.
     */
    public boolean showingDetail = false;
    public ImageView deleteButton, backButton;
    public TextView emptyText;
    public NativeAd nativeAd;
    public NativeBannerAd bannerAd;
    public NativeAdLayout adContainer;
    public LinearLayout bannerLayout;
    public BookmarkAdapter adapter;

    @Override
    public boolean onBackPressed() {
        // In detail mode the press is consumed after multi-select is turned off and the rows are
        // redrawn, so the host never hears of it.
        if (showingDetail) {
            adapter.multiSelect = false;
            adapter.notifyDataSetChanged();
            return true;
        }
        // Lowers the flag that onCreateView raised, before the host handles the close bundle.
        BrowserFragment.overlayOpen = false;
        Bundle b = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_bookmark");
        listener.handleAction(b);
        // Both paths return true, so this fragment consumes every back press it is offered.
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the interface leaves listener null.
        if (context instanceof FragmentInteractionListener) listener = (FragmentInteractionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type stays null.
        if (getArguments() != null) type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        bookmarkView = view;
        // In this class the flag is raised here and lowered only in the close path of
        // onBackPressed.
        BrowserFragment.overlayOpen = true;
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exitAdPlaceholder = bookmarkView.findViewById(R.id.exit_fl_adplaceholder);
        exitTempLayout = bookmarkView.findViewById(R.id.exit_lytTemp);
        adContainer = bookmarkView.findViewById(R.id.exit_native_ad_container);

        boolean internetAvailable = false;
        // Queries the active network through the browser's ConnectivityManager. Only a connected
        // network lets the banner be created below, so offline no new banner is made for this
        // view.
        ConnectivityManager cm = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            internetAvailable = true;
        }
        if (internetAvailable) {
            bannerAd = new NativeBannerAd(browser, "");
            bannerAd.setAdListener(new FbNativeAdListener(this));
            // load the ad
            bannerAd.loadAd();
        }


        // The layout manager is set and bookmarks is initialised before loadBookmarks runs,
        // because that method attaches its adapter to this same RecyclerView.
        RecyclerView rv = view.findViewById(R.id.bookmark_list);
        backButton = view.findViewById(R.id.back);
        recyclerView = rv;
        rv.setLayoutManager(new LinearLayoutManager(context));
        bookmarks = new ArrayList<>();
        loadBookmarks();
        emptyText = view.findViewById(R.id.empty_txt);
        emptyText.setText(R.string.no_bookmark);
        deleteButton = view.findViewById(R.id.delete_bookmark);
        emptyText = view.findViewById(R.id.empty_txt);
        // The empty text and the delete button follow the count; a reload on show sets them again.
        if (bookmarks.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty list gets a toast instead of a dialog.
                if (bookmarks.size() == 0) {
                    Toast.makeText(browser, "Bookmark is empty..", Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays unclickable while the dialog is up, so a second tap cannot
                    // stack another dialog on the first; CancelDeleteListener makes it clickable
                    // again.
                    deleteButton.setClickable(false);
                    deleteDialog = new Dialog(browser);
                    deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    deleteDialog.setContentView(R.layout.delete_dialog);
                    // Neither an outside tap nor back closes the dialog, so only its two buttons
                    // can end it.
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.setCancelable(false);
                    TextView dialog_title = deleteDialog.findViewById(R.id.dialog_title);
                    TextView cancel = deleteDialog.findViewById(R.id.ad_cancel);
                    TextView delete = deleteDialog.findViewById(R.id.ad_ok);

                    dialog_title.setText("Are you sure you want to clear Bookmark?");
                    // The cancel listener gets the fragment itself and uses its public
                    // deleteButton and deleteDialog fields.
                    cancel.setOnClickListener(new CancelDeleteListener(BookmarkFragment.this));
                    delete.setOnClickListener(new ClearBookmarksListener(BookmarkFragment.this));

                    deleteDialog.show();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button runs the same path as the system back.
                onBackPressed();
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment no longer holds the host.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner made for this view goes with it; a new view makes its own.
        if (bannerAd != null) bannerAd.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reading again on each return to view picks up bookmarks that were added or cleared while
        // the fragment was hidden.
        if (!hidden) {
            loadBookmarks();
            emptyText.setVisibility(bookmarks.size() == 0 ? View.VISIBLE : View.GONE);
            deleteButton.setVisibility(bookmarks.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each call builds a new BookmarkManager, refreshes it with false, and swaps a new adapter
     * onto the list, then sets the action and long-press listeners. If the manager returns null,
     * the adapter already on the list stays in place.
     */
    public void loadBookmarks() {
        BookmarkManager bm = new BookmarkManager(browser);
        bm.refresh(false);
        bookmarks = bm.getBookmarks();
        if (bookmarks != null) {
            adapter = new BookmarkAdapter(bookmarks, context);
            if (type.equals("history")) {
                adapter.getClass();
            } else {
                adapter.getClass();
            }
            recyclerView.setAdapter(adapter);
            adapter.actionListener = new ActionHandler(this);
            // Long presses are accepted and do nothing.
            adapter.longPressListener = new BookmarkAdapter.OnBookmarkLongPressListener() {
                public void onItemLongClick(int position) {
                }
            };
        }
    }

    /** The adapter's action listener: a row tap opens its entry through this fragment. */
    public static class ActionHandler implements BookmarkAdapter.OnBookmarkActionListener {
        public final BookmarkFragment fragment;

        public ActionHandler(BookmarkFragment fragment) {
            this.fragment = fragment;
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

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

}
