package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import java.util.Date;

import ads.AnalyticsHelper;
import ads.VideoUrlFetcher;
import app.media.ContentLengthTask;
import app.media.DirectUrlSniffer;
import app.media.MediaAdapter;
import app.media.MediaCache;
import app.media.MediaItem;
import app.media.SelectAllClickListener;
import app.media.SizeUpdateTask;
import app.media.SniffCallbackHolder;
import app.media.Sniffer;
import app.media.ToggleSelectionListener;
import app.media.VolleyRequestSniffer;
import app.media.WebViewSniffer;

import org.litepal.LitePal;

import app.download.ui.SearchEngineAdapter;
import app.download.ui.SiteGridAdapter;
import base.BaseFragment;
import common.BitmapUtils;
import base.FragmentInteractionListener;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.Activity.ScanActivity;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;
import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;
import videodownloader.allhd.video.downloaderfast.models.SearchEngineItem;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;
import videodownloader.allhd.video.downloaderfast.models.Tab;
import data.BookmarkManager;
import com.just.agentweb.AgentWeb;

/**
 * One browser tab: a home page with the shortcut grid, and a web view that loads the tab's URL. The
 * title bar, the tab icon and the menu send their actions to the host as a Bundle {from, action}.
 */
public class BrowserFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PopupMenu.OnMenuItemClickListener {

    /** The actions of the tab menu, in the order of R.array.browser_menu_items. */
    public static final String[] MENU_ACTIONS = {"add_bookmark", "show_bookmark", "show_history",
            "show_tab_manage_fragment", "pop_bottom_menu", "download_page", "find_on_page", "open_full_mode",
            "switch_incognito_mode", "switch_night_mode", "show_settings_fragment", "go_home", "scan_code", "exit_app"};
    /** The request code of the scanner started by the "scan_code" item. */
    public static final int REQUEST_SCAN = 1;

    /** Set while a screen covers the tabs (tab manager, settings, clear data, bookmarks, history, downloads). */
    public static boolean overlayOpen;
    /** The views of the tab created last: its root, its home page and the home page's search bar. */
    public static RelativeLayout rootLayout;
    public static RelativeLayout homePageLayout;
    public static View urlBar;
    /** The tab menu shown last. */
    public static PopupMenu menu;
    /** The media last chosen for download in a media dialog. */
    public static final List<MediaItem> selection = new ArrayList<>();
    /** The file extensions a loaded URL is taken as one media file for. */
    public static final List<String> MEDIA_EXTENSIONS = Arrays.asList("mp4", "webm", "3gp", "mkv", "mov", "flv", "m4v");

    public Context context;
    public SharedPreferences prefs;
    public FragmentInteractionListener listener;
    public AgentWeb browserTab;
    public SiteGridAdapter adapter;
    public ImageView tabIcon;
    public TextView titleBar;
    public View toolbar;
    public View findBar;
    public FrameLayout webContainer;
    public RelativeLayout homeLayout;
    public View homeSearchBar;
    /** The page shown (empty on the home page), its title, and the tab's saved row. */
    public String url = "";
    public String title = "";
    public long tabId;
    public Bitmap previewBitmap;
    public boolean hasError;
    public boolean fullMode;
    /** The toolbar's download button, and the dialog listing the media found on the page. */
    public ImageView downloadButton;
    public Dialog mediaDialog;
    /** The native ad slot: AdMob's ad and placeholder, Facebook's ad and container. */
    public NativeAd adMobAd;
    public FrameLayout fallbackAdPlaceholder;
    public View tempBigLayout;
    public int screenHeight;
    public View loadingView;
    public NativeAdLayout adContainer;
    public com.facebook.ads.NativeAd facebookAd;
    public LinearLayout nativeAdView;
    /** The search engine icons and their picker. */
    public ImageView toolbarEngineIcon;
    public ImageView urlEngineIcon;
    public PopupWindow enginePopup;

    /**
     * Runs on every title the page reports, so saveTab and the history entry happen once per title
     * update.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // Keeps the last known URL while the web view reports none.
            if (view.getUrl() != null) url = view.getUrl();
            title = pageTitle;
            titleBar.setText(title);
            saveTab();
            // The loaded page goes into the browsing history, unless incognito mode is on.
            if (!prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false))
                new BookmarkManager(context).addHistory(title, url);
        }
    };

    /**
     * onCreate reads these back under the same keys. A missing url or title becomes empty, which
     * means the home page.
     */
    public static BrowserFragment newInstance(String url, String title, long tabId) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putLong("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // sendAction needs the host to implement FragmentInteractionListener. Otherwise listener
        // stays null.
        if (context instanceof FragmentInteractionListener) listener = (FragmentInteractionListener) context;
        prefs = context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tab opens on the home page and tabId stays 0.
        if (getArguments() != null) {
            url = getArguments().getString("url", "");
            title = getArguments().getString("title", "");
            tabId = getArguments().getLong("tab_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static fields are overwritten with this tab's views, so they always point at the tab
        // created last.
        rootLayout = (RelativeLayout) view;
        homePageLayout = homeLayout = view.findViewById(R.id.home_page_layout);
        urlBar = homeSearchBar = view.findViewById(R.id.home_url_bar);
        toolbar = view.findViewById(R.id.browser_toolbar);
        titleBar = view.findViewById(R.id.title_bar);
        tabIcon = view.findViewById(R.id.tab_icon);
        webContainer = view.findViewById(R.id.web_container);
        findBar = view.findViewById(R.id.find_bar);
        downloadButton = view.findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        toolbarEngineIcon = view.findViewById(R.id.toolbar_engine_icon);
        urlEngineIcon = view.findViewById(R.id.url_engine_icon);
        // The saved engine name selects the icon. "Google" is used when nothing has been saved.
        int engineIcon = engineIcon(prefs.getString(getString(R.string.pref_key_search_engine), "Google"));
        toolbarEngineIcon.setImageResource(engineIcon);
        urlEngineIcon.setImageResource(engineIcon);
        urlEngineIcon.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        homeSearchBar.setOnClickListener(this);
        tabIcon.setOnClickListener(this);
        view.findViewById(R.id.browser_menu).setOnClickListener(this);
        view.findViewById(R.id.add_shortcut).setOnClickListener(this);
        view.findViewById(R.id.find_close).setOnClickListener(this);
        ((EditText) view.findViewById(R.id.find_text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // Highlights every match as the text changes. Before the web view exists, typing
                // does nothing.
                if (browserTab != null) browserTab.webCreator.webView.findAllAsync(s.toString());
            }
        });

        GridView grid = view.findViewById(R.id.sites_grid);
        // The context must be a BrowserActivity. The grid uses that activity's shortcuts list
        // itself, not a copy.
        adapter = new SiteGridAdapter(context, ((BrowserActivity) context).shortcuts);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);

        tabIcon.setImageResource(prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false)
                ? R.drawable.ic_incognito_tabs : R.drawable.ic_copies);
        // Both calls use the views found above, so they must stay after the lookups. loadUrl then
        // shows either the home page or the web view.
        applyTheme();
        loadUrl(url, false);
        loadAd(view);
    }

    /** Starts the home page's native ad when online: Facebook's, else AdMob's (MainAdListener). */
    public void loadAd(View view) {
        loadingView = tempBigLayout = view.findViewById(R.id.lytTempBig);
        adContainer = view.findViewById(R.id.native_ad_container);
        fallbackAdPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // When offline no ad is requested and the placeholder keeps its laid-out visibility.
        if (!AnalyticsHelper.isNetworkAvailable(getActivity())) return;
        tempBigLayout.setVisibility(View.VISIBLE);
        facebookAd = new com.facebook.ads.NativeAd(context, "");
        facebookAd.setAdListener(new MainAdListener(this));
        facebookAd.loadAd();
    }

    /** The icon of a search engine: the drawable named by its title in lower case, as the input screen finds it. */
    public int engineIcon(String engine) {
        // Returns 0 when no drawable matches. For example, "DuckDuckGo" needs a drawable named
        // duckduckgo.
        return getResources().getIdentifier(engine.toLowerCase(), "drawable", context.getPackageName());
    }

    /** Shows the search engine picker under the home page's engine icon. */
    public void showEnginePopup(View anchor) {
        ListView list = (ListView) LayoutInflater.from(context).inflate(R.layout.search_engines_popup_window, null);
        ArrayList<SearchEngineItem> engines = new ArrayList<>();
        for (String engine : new String[]{"Google", "Bing", "Yahoo", "DuckDuckGo", "Baidu", "Yandex"})
            engines.add(new SearchEngineItem(engine, engineIcon(engine)));
        list.setAdapter(new SearchEngineAdapter(context, engines));
        list.setOnItemClickListener(new BrowserEngineSelectListener(this, engines));
        // 150 dp wide, with its height following the list. The last argument makes the popup
        // focusable.
        enginePopup = new PopupWindow(list, BitmapUtils.dpToPx(context, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        enginePopup.showAsDropDown(anchor);
    }

    /**
     * Loads a URL in the tab's web view, built on first use; an empty URL shows the home page. A URL
     * from the input screen goes into the input history, unless incognito mode is on.
     */
    public void loadUrl(String url, boolean fromInput) {
        // Null and empty both mean the home page. The URL is stored even before the views exist,
        // so onViewCreated loads it later.
        this.url = TextUtils.isEmpty(url) ? "" : url;
        if (webContainer == null) return;
        showHome(this.url.isEmpty());
        if (this.url.isEmpty()) return;
        hasError = false;
        // Built once per fragment and reused for every later load. Settings are applied only here.
        if (browserTab == null) {
            AgentWeb.AgentBuilder builder = new AgentWeb.AgentBuilder(getActivity());
            builder.viewGroup = webContainer;
            builder.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            builder.webChromeClient = chromeClient;
            builder.webViewClient = new BrowserWebClient(this);
            browserTab = new AgentWeb(builder, null);
            applySettings();
        }
        // Every new load resets the button to "none". onSniffSuccess changes it once media turns
        // up.
        downloadButton.setImageResource(R.drawable.ic_download_none);
        browserTab.urlLoader.loadUrl(this.url);
        if (fromInput && !prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false))
            new InputHistory(this.url, this.url, new Date()).save();
        titleBar.setText(this.url);
        saveTab();
    }

    /** Applies the settings screen's choices (no pictures, location, text size, user agent) to the web view. */
    public void applySettings() {
        WebSettings settings = browserTab.agentWebSettings.webSettings;
        settings.setBlockNetworkImage(prefs.getBoolean(getString(R.string.pref_key_no_picture), false));
        settings.setGeolocationEnabled(prefs.getBoolean(getString(R.string.pref_key_location_access), false));
        // The text size is stored as a string. A value that is not a number throws
        // NumberFormatException.
        settings.setTextZoom(Integer.parseInt(prefs.getString(getString(R.string.pref_key_text_zoom_size), "100")));
        settings.setUserAgentString(userAgent(prefs.getString(getString(R.string.pref_key_user_agent), "Android")));
    }

    /** The user agent string of a choice in the settings' list; null (the web view's own) for Android. */
    public static String userAgent(String choice) {
        // Anything other than iPhone, iPad or PC, including Android, gives null.
        switch (choice) {
            case "iPhone": return "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1";
            case "iPad": return "Mozilla/5.0 (iPad; CPU OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1";
            case "PC": return "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
            default: return null;
        }
    }

    public String getCurrentUrl() {
        return url;
    }

    /**
     * Showing the home page also clears url and saves the tab as a new tab. Hiding it changes
     * visibility only.
     */
    public void showHome(boolean home) {
        homeLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        homeSearchBar.setVisibility(home ? View.VISIBLE : View.GONE);
        webContainer.setVisibility(home ? View.GONE : View.VISIBLE);
        if (home) {
            url = "";
            title = getString(R.string.new_tab);
            titleBar.setText(R.string.search_or_type_url);
            saveTab();
        }
    }

    /** Writes the tab's title and URL to its saved row, so that restore_tabs brings the page back. */
    public void saveTab() {
        // Skipped when no saved row has this tabId.
        Tab tab = LitePal.find(Tab.class, tabId);
        if (tab == null) return;
        tab.setTitle(title);
        tab.setUrl(url);
        tab.save();
    }

    public void applyTheme() {
        boolean night = BitmapUtils.isNightMode(context);
        // Dark greys at night; a white page and a blue toolbar by day.
        rootLayout.setBackgroundColor(night ? 0xFF212121 : 0xFFFFFFFF);
        toolbar.setBackgroundColor(night ? 0xFF424242 : 0xFF1565C0);
    }

    public void setFullMode(boolean full) {
        fullMode = full;
        toolbar.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    public void showFindOnPage(boolean show) {
        findBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show && browserTab != null) browserTab.webCreator.webView.clearMatches();
    }

    @Override
    public boolean onBackPressed() {
        // Back closes one layer at a time: full mode, then the find bar, then the page history,
        // then the home page. Returning false leaves the press to the host.
        if (fullMode) setFullMode(false);
        else if (findBar.getVisibility() == View.VISIBLE) showFindOnPage(false);
        else if (browserTab != null && browserTab.webCreator.webView.canGoBack() && !url.isEmpty())
            browserTab.webCreator.webView.goBack();
        else if (!url.isEmpty()) showHome(true);
        else return false;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view together with the fragment; onResume restarts it.
        if (browserTab != null) browserTab.webCreator.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browserTab != null) browserTab.webCreator.webView.onResume();
    }

    public void sendAction(String action) {
        Bundle bundle = new Bundle();
        // The host tells where the action came from by "from".
        bundle.putString("from", "browser_fragment");
        bundle.putString("action", action);
        listener.handleAction(bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar || id == R.id.home_url_bar) sendAction("input_url");
        else if (id == R.id.tab_icon) sendAction("show_tab_manage_fragment");
        else if (id == R.id.add_shortcut) new AddShortcutDialog().show(getFragmentManager(), "add_shortcut");
        else if (id == R.id.find_close) showFindOnPage(false);
        else if (id == R.id.download_button) showMediaDialog();
        else if (id == R.id.url_engine_icon) showEnginePopup(v);
        else if (id == R.id.browser_menu) {
            menu = new PopupMenu(context, v);
            String[] items = getResources().getStringArray(R.array.browser_menu_items);
            // Item ids are positions, and onMenuItemClick uses them to index MENU_ACTIONS. The
            // string array and MENU_ACTIONS must keep the same order and length.
            for (int i = 0; i < items.length; i++) menu.getMenu().add(0, i, i, items[i]);
            menu.setOnMenuItemClickListener(this);
            menu.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String action = MENU_ACTIONS[item.getItemId()];
        // The scanner reports back to this fragment through onActivityResult with REQUEST_SCAN.
        if (action.equals("scan_code")) startActivityForResult(new Intent(context, ScanActivity.class), REQUEST_SCAN);
        else {
            // This tab resets itself before the host is told about go_home.
            if (action.equals("go_home")) showHome(true);
            sendAction(action);
        }
        return true;
    }

    /** The scanned text opens as if typed into the input screen: a URL loads, other text is searched. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null) return;
        // This fragment is never shown. It only carries this tab's context, prefs and listener
        // into startSearch.
        InputUrlFragment input = new InputUrlFragment();
        input.context = context;
        input.prefs = prefs;
        input.listener = listener;
        input.url = data.getStringExtra("SCAN_RESULT");
        InputUrlFragment.startSearch(input);
    }

    /**
     * A shortcut opens its URL; the seeded "status" and "Whatsapp" shortcuts open their screens.
     * In the grid's edit mode a tap edits the shortcut instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Edit mode takes precedence: a tap edits the shortcut and never opens it.
        if (adapter.editMode) {
            editShortcut(position);
            return;
        }
        String shortcutUrl = ((Shortcut) adapter.getItem(position)).getUrl();
        // The seeded shortcuts store a keyword in place of a URL. The match is case-sensitive.
        if (shortcutUrl.equals("status")) startActivity(new Intent(context, StatusAllDataActivity.class));
        else if (shortcutUrl.equals("Whatsapp")) startActivity(new Intent(context, WhatsappActivity.class));
        else loadUrl(shortcutUrl, false);
    }

    /** A long press switches the grid's edit mode, with a delete button on each shortcut, on or off. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.editMode = !adapter.editMode;
        // Redraws the grid so each cell shows or hides its delete button.
        adapter.notifyDataSetChanged();
        return true;
    }

    public void editShortcut(int position) {
        AddShortcutDialog dialog = new AddShortcutDialog();
        Bundle args = new Bundle();
        args.putSerializable("shortcut", (Shortcut) adapter.getItem(position));
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "edit_shortcut");
    }

    /**
     * Looks for media at a URL the tab loads, by what the URL is: an HLS playlist is read for its
     * qualities, a media file is one item; the page itself, when no file, goes to its site's API
     * (Vimeo's player config, else the "video" page JSON).
     */
    public void sniff(String mediaUrl) {
        // Nothing happens before the web view exists, for a null URL, or when MediaCache.hasItem
        // reports the URL for this tab.
        if (browserTab == null || mediaUrl == null || MediaCache.hasItem(this, browserTab, mediaUrl)) return;
        // The extension is lower-cased, so ".../clip.MP4" gives "mp4".
        String extension = MimeTypeMap.getFileExtensionFromUrl(mediaUrl).toLowerCase();
        Sniffer sniffer = extension.equals("m3u8") ? new WebViewSniffer()
                : MEDIA_EXTENSIONS.contains(extension) ? new DirectUrlSniffer() : null;
        // Requests without a media extension are dropped unless they are the page the web view
        // shows.
        if (sniffer == null && !mediaUrl.equals(browserTab.webCreator.webView.getUrl())) return;
        String host = Uri.parse(mediaUrl).getHost();
        // Only the page itself gets here without a sniffer. A host containing "vimeo" uses Volley;
        // any other page goes to VideoUrlFetcher.
        if (sniffer == null && host != null && host.contains("vimeo")) sniffer = new VolleyRequestSniffer();
        if (sniffer != null) sniffer.sniff(this, browserTab, mediaUrl, new SniffCallbackHolder(this));
        else new VideoUrlFetcher(mediaUrl, true, new DownloadSelectionHandler(this)).execute();
    }

    /** Media was found on a page: the download button shows it, and the sizes are asked. */
    public void onSniffSuccess(AgentWeb tab, String pageUrl, boolean found) {
        // Drops stale results: those for another tab, or for a page the web view has since left.
        if (tab != browserTab || !TextUtils.equals(pageUrl, tab.webCreator.webView.getUrl())) return;
        // found being false sets the button back to "none".
        downloadButton.setImageResource(found ? R.drawable.ic_download_available : R.drawable.ic_download_none);
        List<MediaItem> items = pageItems();
        for (MediaItem item : items)
            if (item.size < 0) AsyncTask.THREAD_POOL_EXECUTOR.execute(new ContentLengthTask(this, item.url, this, items, item));
    }

    /** The media found on the page the tab shows. */
    public List<MediaItem> pageItems() {
        List<MediaItem> items = new ArrayList<>();
        // Copies under MediaCache.LOCK, so callers can iterate the result without holding the
        // lock.
        synchronized (MediaCache.LOCK) {
            ArrayMap<String, LinkedHashSet> pages = MediaCache.cache.get(this);
            // The cache is keyed by this fragment, then by the URL shown now.
            LinkedHashSet found = pages == null ? null : pages.get(browserTab.webCreator.webView.getUrl());
            if (found != null) items.addAll(found);
        }
        return items;
    }

    /** A size asked by ContentLengthTask goes into the cache and the open dialog on the main thread. */
    public void updateMediaSize(BrowserFragment tab, Dialog dialog, List list, MediaItem item, String url, long size) {
        // Posted to the main looper because it changes the dialog's views.
        new Handler(Looper.getMainLooper()).post(new SizeUpdateTask(this, tab, url, size, dialog, list, item));
    }

    /** Lists the page's media: one file with its size, or rows to pick from; confirming downloads them. */
    public void showMediaDialog() {
        // When there is no web view yet, the page counts as having no media.
        List<MediaItem> items = browserTab == null ? new ArrayList<>() : pageItems();
        if (items.isEmpty()) {
            Toast.makeText(context, R.string.no_media_found, Toast.LENGTH_SHORT).show();
            return;
        }
        mediaDialog = new Dialog(context);
        mediaDialog.setContentView(R.layout.dialog_media);
        TextView name = mediaDialog.findViewById(R.id.media_name);
        TextView size = mediaDialog.findViewById(R.id.video_size);
        ToggleButton selectAll = mediaDialog.findViewById(R.id.select_all);
        RecyclerView list = mediaDialog.findViewById(R.id.rv_media);
        View download = mediaDialog.findViewById(R.id.media_download);
        // With one item, its name and size are shown and the list is hidden. The size is read in
        // the background.
        if (items.size() == 1) {
            name.setText(items.get(0).fileName);
            selectAll.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            new FileSizeTask(this, size).execute(items.get(0).url);
            // The listener gets its own copy of the one-item list.
            download.setOnClickListener(new DismissAndApplyListener(this, mediaDialog, new ArrayList<>(items)));
        } else {
            name.setVisibility(View.GONE);
            size.setVisibility(View.GONE);
            MediaAdapter adapter = new MediaAdapter(items);
            adapter.selectionListener = new ToggleSelectionListener(selectAll);
            selectAll.setOnClickListener(new SelectAllClickListener(selectAll, adapter));
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            download.setOnClickListener(new ListDialogClickListener(this, adapter, mediaDialog));
        }
        mediaDialog.show();
    }

    public static void resetSelection() {
        selection.clear();
    }

    /** Downloads the chosen media into Download/<app name>, in the group the downloads screen lists. */
    public static void applySelection(BrowserFragment fragment, List<MediaItem> items) {
        // selection is not cleared here. Items from an earlier call download again unless
        // resetSelection ran in between.
        selection.addAll(items);
        // The folder is <external storage>/Download/<app name>. mkdirs also creates missing
        // parents and leaves an existing folder alone.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + fragment.getString(R.string.app_name));
        folder.mkdirs();
        for (MediaItem item : selection)
            App.downloadManager.enqueue(item.url, new File(folder, item.fileName).getPath(), -1246295935);
        // The toast appears only when something was queued.
        if (!selection.isEmpty()) Toast.makeText(fragment.context, R.string.download_started, Toast.LENGTH_SHORT).show();
    }

    public static void dismissMenu() {
        // Closes the menu shown last, which may belong to another tab.
        if (menu != null) menu.dismiss();
    }

    /** The length a HEAD request for the URL reports; 0 when none. */
    public static long getFileSize(String url) throws IOException {
        // This is a blocking network call, so it must run off the main thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("HEAD");
        try {
            // An unknown length, reported as -1, becomes 0.
            return Math.max(0, connection.getContentLengthLong());
        } finally {
            // Disconnects even when reading the length throws.
            connection.disconnect();
        }
    }
}
