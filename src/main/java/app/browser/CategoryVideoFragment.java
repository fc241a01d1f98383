/*
 * Shows one category's videos as a two-column grid that is filled one page at a time from a remote
 * service. Each time onCreateView builds the view, it resets the paging state and makes a new
 * adapter. If a network is connected, it loads the first page. A scroll listener requests the next
 * page once the last item is in view and no load is running. Each load runs through TokenCallback,
 * UrlCallback and AllDataCallback, which write allItems, totalPages, loading and reachedEnd back
 * into this fragment and update the adapter. Search filters allItems by title, and tapping a video
 * stores the adapter's list and opens the player with the paging state.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import api.ApiClient;
import api.ApiService;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;
import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.Token;

public class CategoryVideoFragment extends Fragment {

    /**
     * A new instance is made on every onCreateView; load callbacks compare their saved adapter
     * with this field, so answers meant for an earlier grid are dropped.
     */
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public EditText searchEditText;
    public ApiService apiService;
    public ApiService backupService;

    /**
     * Overwritten by AllDataCallback with the item list of each page it receives.
     */
    public ArrayList<AllDataModel.AllData> pageItems = new ArrayList<>();

    // ── State ────────────────────────────────────────────────────────────────
    public int totalItemCount;
    /**
     * Written by the scroll listener on each scroll event and read only there.
     */
    public int visibleItemCount;
    public int firstVisibleItem;
    public LinearLayoutManager layoutManager;
    /**
     * Read from the arguments; UrlCallback rewrites 1 to 0 before the data request, and the change
     * stays in this field.
     */
    public int catIndex;
    /**
     * Number of the last page requested: loadPage increments it before the request and loadFailed
     * decrements it, so from 0 the first request asks for page 1.
     */
    public int currentPage;
    /**
     * Set from the response's page field; before any response it is 0, so the scroll listener's
     * size check passes.
     */
    public int pageSize;
    /**
     * True from loadPage until a page is shown or a step fails; while true, scrolling starts no
     * new load.
     */
    public boolean loading;
    /**
     * Set after each page when totalPages equals currentPage, e.g. 5 pages with page 5 just
     * loaded.
     */
    public boolean reachedEnd;
    /**
     * Reset to false in onCreateView and set to true when the first page load starts there.
     */
    public boolean started = false;
    /**
     * Null until the first page arrives; it is then compared with currentPage by the scroll
     * listener and passed to the player.
     */
    public Integer totalPages;

    /**
     * Shown before a scroll load and dismissed by AllDataCallback on success or by loadFailed.
     */
    public Dialog loadingDialog;

    /**
     * Static, so it is shared by every instance of this fragment; UrlCallback sets it from the
     * first link, and it is used for the data request and sent to the player.
     */
    public static String videoUrl;

    /**
     * Every item received since the view was last built, in arrival order; after a scroll load the
     * adapter shares this same list.
     */
    public ArrayList<AllDataModel.AllData> allItems = new ArrayList<>();

    public CategoryVideoFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_serach1, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Type something...");
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(id);
        // Replaces the default search and close icons, and makes the typed text and hint white.
        int searchImgId = R.id.search_button;
        ImageView v = (ImageView) searchView.findViewById(searchImgId);
        v.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.yello_ic_search));


        int closeButtonId = R.id.search_close_btn;
        ImageView closeButtonImage = (ImageView) searchView.findViewById(closeButtonId);
        closeButtonImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_white_close));

        int searchSrcTextId = R.id.search_src_text;
        // Kept so that setUserVisibleHint can clear the query when the tab is shown again.
        searchEditText = (EditText) searchView.findViewById(searchSrcTextId);
        searchEditText.setTextColor(this.getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(this.getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Matches each title as a case-insensitive substring of the trimmed query, e.g. "
                // Cat " becomes "cat" and matches "Funny Cats"; an empty query matches every item.
                ArrayList<AllDataModel.AllData> all = allItems;
                String searchString = String.valueOf(newText).toLowerCase().trim();
                ArrayList<AllDataModel.AllData> filteredList = new ArrayList<>();
                for (AllDataModel.AllData item : all) {
                    String title = item.title.toLowerCase().trim();
                    if (title.contains(searchString)) {
                        filteredList.add(item);
                    }
                }
                // Either branch gives the adapter a fresh list, so it no longer shares allItems
                // and later pages are added to that list by AllDataCallback.
                if (filteredList.size() > 0) {
                    adapter.items = new ArrayList<>();
                    adapter.items.addAll(filteredList);
                    adapter.notifyDataSetChanged();
                    return true;
                } else {
                    filteredList.clear();
                    adapter.items = new ArrayList<>();
                    adapter.items.addAll(filteredList);
                    adapter.notifyDataSetChanged();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cat_data_list, container, false);
        recyclerView = rootView.findViewById(R.id.listDataRecyclerview);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The transparent window background leaves only the layout's own content visible.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.data_dialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Without arguments catIndex keeps its current value, which is 0 for a new fragment.
        if (getArguments() != null) {
            catIndex = getArguments().getInt("catIndex");
        }


        // Paging restarts on every view build, including the rebuild that setUserVisibleHint
        // triggers by detaching and reattaching the fragment.
        loading = false;
        reachedEnd = false;
        started = false;
        currentPage = 0;
        // A fresh list; callbacks from an earlier view see a different adapter and do not write
        // into it.
        allItems = new ArrayList<>();


        // GridLayoutManager extends LinearLayoutManager, so the field type fits and
        // findFirstVisibleItemPosition is available to the scroll listener.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // The main service fetches only the token; the backup service serves the link and data
        // requests.
        apiService = ApiClient.getInstance().create(ApiService.class);
        backupService = ApiClient.getBackupInstance().create(ApiService.class);


        // Any exception during the check leaves it false; without a network no first page is
        // requested, but the scroll listener is still attached.
        boolean checkInternet = false;
        try {
            // Check network connectivity
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            checkInternet = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();

        } catch (Exception e) {
            e.getMessage();
        }

        if (checkInternet) {
            if (!started) {
                // With append true, AllDataCallback adds the first page to the adapter's own empty
                // list and reports an insertion at position 0.
                started = true;
                // Load first page immediately
                loadPage(true);
            } else {
                loadingDialog.dismiss();
                Collections.shuffle(adapter.items);
                adapter.notifyDataSetChanged();
            }
        }
        // ── Scroll Listener → Load More ──────────────────────────────────
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These counts come from the grid's layout manager on every scroll event.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                boolean notLoading = !loading;
                boolean noLeftOver = !reachedEnd;
                // True once the last item is in view, e.g. with 10 items, the first visible at 6
                // and 4 visible, 6 + 4 >= 10.
                boolean perfectScroll = (visibleItemCount + firstVisibleItem) >= totalItemCount;
                // This is always true, because the first visible position is never below -1.
                boolean wasScrolled = firstVisibleItem >= -1;
                // Asks that at least pageSize items are already loaded.
                boolean wasScrolledEnough = totalItemCount >= pageSize;


                AppUtils.newBuilder("...222.....totalpage111 :: ").append(totalPages).toString();


                // The totalPages check stops requests past the last page, e.g. after page 5 of 5
                // no further load starts; totalPages is unboxed here.
                boolean pageScrolled = wasScrolled &&
                        wasScrolledEnough &&
                        perfectScroll &&
                        notLoading &&
                        noLeftOver &&
                        (totalPages > currentPage);


                if (pageScrolled) {
                    // The dialog is shown only while the activity held in that static field is not
                    // finishing; the load starts either way.
                    if (!StatusAllDataActivity.activeInstance.isFinishing()) {
                        loadingDialog.show();
                    }
                    // With append false, AllDataCallback points the adapter at allItems and
                    // redraws the whole grid.
                    loadPage(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        return rootView;


    }

    /**
     * Increments currentPage before the token request, so the data call asks for the new page.
     * loading stays true until the data arrives, or until a step of the load fails
     * (TokenCallback.loadFailed).
     */
    public void loadPage(boolean append) {
        retrofit2.Call<Token> tokenCall = apiService.getToken();
        currentPage++;
        loading = true;
        // The callback saves the current adapter and append flag, and the rest of the chain runs
        // when responses arrive.
        tokenCall.enqueue(new TokenCallback(this, append));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, it clears the search and hides the keyboard, then detaches and
        // reattaches the fragment to rebuild its view. This runs through onCreateView and so
        // resets paging. A fragment whose view is not built yet loads its first page there.
        if (isVisibleToUser) {
            if (searchEditText != null) {
                searchEditText.setText("");
            }

            if (rootView != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.detach(this);
                transaction.attach(this);
                transaction.commit();
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // ADAPTER
    // ════════════════════════════════════════════════════════════════════════

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts as the adapter's own empty list; later a scroll load replaces it with allItems
         * and a search replaces it with a filtered copy.
         */
        public ArrayList<AllDataModel.AllData> items = new ArrayList<>();
        public Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // onCreateViewHolder only creates VideoViewHolder, so every holder from this adapter
            // passes this check.
            if (!(holder instanceof VideoViewHolder)) {
                return;
            }

            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            videoHolder.playButton.setImageResource(R.drawable.ic_play_video);
            videoHolder.titleView.setText(items.get(position).title);
            // Glide loads the item's thumb URL into the image view.
            Glide.with(context).load(items.get(position).thumb).into(videoHolder.thumbnail);

            // A new listener is set on every bind, holding the position from that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the whole current list, which is filtered while a search is active,
                    // under "list"; commit writes synchronously, so the list is saved before the
                    // activity starts.
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    Gson serializer = new Gson();
                    edit.putString("list", serializer.toJson(items));
                    edit.commit();


                    int size = items.size();

                    int catIndex = CategoryVideoFragment.this.catIndex;
                    int currentPage = CategoryVideoFragment.this.currentPage;
                    int pageSize = CategoryVideoFragment.this.pageSize;
                    String videoUrl = CategoryVideoFragment.videoUrl;

                    AppUtils.newBuilder("totalpage111: ").append(totalPages).toString();

                    // The extras pass the tapped index into the stored list together with the
                    // paging state, link and totalPages.
                    Intent intent = new Intent(getActivity(), Video_player_activity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("cat_index", catIndex);
                    intent.putExtra("current_page", currentPage);
                    intent.putExtra("pagesize", pageSize);
                    intent.putExtra("url_status", videoUrl);
                    intent.putExtra("total_Pages", totalPages);

                    context.startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, whatever viewType is.
            return new VideoViewHolder(AppUtils.inflate(parent, R.layout.category_video_item, parent, false));

        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView titleView;
            public ImageView playButton;


            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.status_imageview);
                titleView = (TextView) itemView.findViewById(R.id.video_status_name);
                playButton = (ImageView) itemView.findViewById(R.id.play_btn);
            }
        }

    }

}
