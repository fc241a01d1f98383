/*
 * Shows the host BrowserActivity's open BrowserFragment tabs as a two-column grid of preview cards
 * and turns taps into requests to the host. Each request is a bundle with from set to
 * tab_manage_fragment and an action for adding, clearing, removing, showing or closing. The bundle
 * goes through the FragmentInteractionListener, and the activity does the tab work. refreshTabs
 * rebuilds the Tab list from the activity's tabs, capturing previews. It runs on view creation,
 * when the fragment is shown again and after a removal. Dragging a card swaps tabs in the
 * activity's list and keeps its current index on the same tab. The static
 * BrowserFragment.overlayOpen is set while this screen is open.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.ui.TabManageAdapter;
import base.BaseFragment;
import base.FragmentInteractionListener;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Tab;

public class TabManageFragment extends BaseFragment {


    public FragmentInteractionListener listener;
    public Context context;


    /**
     * Upper bound checked by the add button. The toast text states 10 on its own, so the two must
     * change together.
     */
    public int maxTabs = 10;
    /**
     * The same list instance is handed to the adapter. refreshTabs clears and refills it rather
     * than replacing it, which keeps the adapter showing current data.
     */
    public List<Tab> tabs = new ArrayList<>();
    public RecyclerView tabList;
    public TabManageAdapter tabAdapter;

    @Override
    public boolean onBackPressed() {
         closeTabManager();
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        this.context = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        this.context = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view =  inflater.inflate(R.layout.fragment_tab_manage, container, false);
         String message = "view: .............." + view;
         return view;

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens when the fragment is hidden. When it is shown, the selection is taken
        // from the activity and the previews are rebuilt. tabAdapter must already exist, which
        // holds once onViewCreated has run.
        if (hidden == true){
            return;
        }
        if (context != null){
            BrowserActivity brw = (BrowserActivity) context;
            tabAdapter.selectedPosition = brw.currentTabIndex;
        }
        refreshTabs();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BrowserFragment.overlayOpen = true;

        ImageView backTab = view.findViewById(R.id.tabs_back);
        backTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTabManager();
            }
        });



        ImageView addTab = view.findViewById(R.id.tabs_add);
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserActivity ctx = (BrowserActivity) context;
                // The activity's tab count is checked against maxTabs before the host is asked to
                // add a tab.
                if(ctx.tabs.size() >= maxTabs){
                    Toast.makeText(ctx,    "tabs limit 10", Toast.LENGTH_SHORT).show();
                    return;
                }

                BrowserFragment.overlayOpen = false;
                Bundle args = new Bundle();
                args.putString("from", "tab_manage_fragment");
                args.putString("action", "add_browser_fragment");
                listener.handleAction(args);
            }
        });


        ImageView cleartab = view.findViewById(R.id.tabs_trash);
        cleartab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the host to clear all tabs at once; no confirmation is shown.
                BrowserFragment.overlayOpen = false;
                Bundle args = new Bundle();
                args.putString("from", "tab_manage_fragment");
                args.putString("action", "clear_browser_fragment");
                listener.handleAction(args);
            }
        });


        // Runs before the adapter exists, so it only fills tabs and skips the notify. The adapter
        // built below wraps that same filled list.
        refreshTabs();


        tabList = view.findViewById(R.id.tab_list);

        StaggeredGridLayoutManager sgManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tabList.setLayoutManager(sgManager);

        tabAdapter =  new TabManageAdapter(tabs);

        // The highlighted card starts at the activity's current tab index.
        if (context != null){
            BrowserActivity brw = (BrowserActivity) context;
            tabAdapter.selectedPosition = brw.currentTabIndex;
        }

        // A dragged tab moves in the activity's list too, so positions keep naming the same tabs.
        OnItemDragListener touchHelper = new OnItemDragListener() {
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            // Each drag step swaps the two positions in brw.tabs and follows the current tab. With
            // the current index at 2, a move from 2 to 3 makes it 3. A move from 3 to 2 also makes
            // it 3, since the current tab was pushed down.
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                BrowserActivity brw = (BrowserActivity) context;
                Collections.swap(brw.tabs, from, to);
                if (brw.currentTabIndex == from) brw.currentTabIndex = to;
                else if (brw.currentTabIndex == to) brw.currentTabIndex = from;
                tabAdapter.selectedPosition = brw.currentTabIndex;
            }

            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };

        // enable dragging of tab items
        tabAdapter.getDraggableModule().setDragEnabled(true);
        tabAdapter.getDraggableModule().setOnItemDragListener(touchHelper);
        tabAdapter.addChildClickViewIds(R.id.tab_item_remove);
        // The remove icon closes that tab; closing the last one leaves a single new tab.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BrowserActivity brw = (BrowserActivity) context;
                // At one tab or fewer, the remove request becomes a clear request, and overlayOpen
                // is reset as when leaving the screen.
                if (brw.tabs.size() <= 1) {
                    BrowserFragment.overlayOpen = false;
                    listener.handleAction(AppUtils.createBundle("from", "tab_manage_fragment", "action", "clear_browser_fragment"));
                    return;
                }
                Bundle args = AppUtils.createBundle("from", "tab_manage_fragment", "action", "remove_browser_fragment");
                args.putInt("tab_position", position);
                listener.handleAction(args);
                // currentTabIndex is read after handleAction returns, so any change the host made
                // while removing is reflected in the highlight before the list is rebuilt.
                tabAdapter.selectedPosition = brw.currentTabIndex;
                refreshTabs();
            }
        });

        // A tap shows that tab.
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BrowserFragment.overlayOpen = false;
                Bundle args = AppUtils.createBundle("from", "tab_manage_fragment", "action", "change_show_browser_fragment");
                args.putInt("tab_position", position);
                listener.handleAction(args);
            }
        });

        tabList.setAdapter(tabAdapter);

    }

    /**
     * Used by the back button and back press; the host receives close_tab_manage_fragment.
     */
    public void closeTabManager(){
        BrowserFragment.overlayOpen = false;
        Bundle args = new Bundle();
        args.putString("from", "tab_manage_fragment");
        args.putString("action", "close_tab_manage_fragment");
        listener.handleAction(args);
    }


     // Rebuilds the tab list, capturing a square preview for each tab
     public final void refreshTabs() {
          // Reads the host's live tab list, so context must be an attached BrowserActivity.
          List<BrowserFragment> openTabs = ((BrowserActivity) context).tabs;

          tabs.clear();

         for(int i = 0; i < openTabs.size(); i++){
             BrowserFragment fragment = openTabs.get(i);
             String title = fragment.title;
             String url = fragment.getCurrentUrl();

             // homePageLayout is static and shared, so while it is visible it supplies the preview
             // for each tab in the loop. Otherwise a tab's web view is captured only when its url
             // field is set and not about:blank. Any other tab keeps its previous previewBitmap.
             RelativeLayout homeLayout = BrowserFragment.homePageLayout;
             if (homeLayout != null && homeLayout.getVisibility() == View.VISIBLE) {
                 BrowserFragment.homePageLayout.setDrawingCacheEnabled(true);
                 BrowserFragment.homePageLayout.buildDrawingCache();
                 Bitmap drawingCache = BrowserFragment.homePageLayout.getDrawingCache();
                 if (drawingCache != null) {
                     // The preview is the top-left square whose side is the smaller dimension. A
                     // 1080 by 1920 cache gives a 1080 by 1080 crop, and so does 1920 by 1080.
                     int width = drawingCache.getWidth();
                     if (width > drawingCache.getHeight()) {
                         width = drawingCache.getHeight();
                     }
                     fragment.previewBitmap = Bitmap.createBitmap(drawingCache, 0, 0, width, width, null, false);
                     drawingCache.recycle();
                 } else {
                     // When the view yields no drawing cache, the white_bg image is used as the
                     // preview.
                     fragment.previewBitmap = BitmapFactory.decodeResource(fragment.context.getResources(), R.drawable.white_bg);
                 }
                 // The drawing cache is turned off again after each capture.
                 BrowserFragment.homePageLayout.setDrawingCacheEnabled(false);
             } else if (!TextUtils.isEmpty(fragment.url) && !fragment.url.equals("about:blank")) {
                 fragment.browserTab.webCreator.webView.setDrawingCacheEnabled(true);
                 fragment.browserTab.webCreator.webView.buildDrawingCache();
                 Bitmap drawingCache = fragment.browserTab.webCreator.webView.getDrawingCache();
                 if (drawingCache != null) {
                     int width = drawingCache.getWidth();
                     if (width > drawingCache.getHeight()) {
                         width = drawingCache.getHeight();
                     }
                     fragment.previewBitmap = Bitmap.createBitmap(drawingCache, 0, 0, width, width, null, false);
                     drawingCache.recycle();
                 } else {
                     fragment.previewBitmap = BitmapFactory.decodeResource(fragment.context.getResources(), R.drawable.white_bg);
                 }
                 fragment.browserTab.webCreator.webView.setDrawingCacheEnabled(false);
             }

             // Title and URL come from fragment.title and getCurrentUrl, while the capture test
             // above uses the url field.
             this.tabs.add(new Tab(title, url, fragment.previewBitmap));

         }

         // Null before onViewCreated creates the adapter; the tabs list is still filled in that
         // case.
         if(tabAdapter != null ){
             tabAdapter.notifyDataSetChanged();
         }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds the list each time the fragment becomes visible to the user.
        if (isVisibleToUser){
            refreshTabs();
            tabAdapter.notifyDataSetChanged();
        }
    }
}
