package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import org.litepal.LitePal;

import app.download.ui.SiteGridAdapter;
import base.BaseFragment;
import common.BitmapUtils;
import gh.FragmentInteractionListener;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.Activity.ScanActivity;
import videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivity;
import videodownloader.allhd.video.downloaderfast.Activity.WhatsappActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;
import videodownloader.allhd.video.downloaderfast.models.Tab;
import ug.BookmarkManager;
import xc.BrowserTab;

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

    public Context context;
    public SharedPreferences prefs;
    public FragmentInteractionListener listener;
    public BrowserTab browserTab;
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

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            if (view.getUrl() != null) url = view.getUrl();
            title = pageTitle;
            titleBar.setText(title);
            saveTab();
            // The loaded page goes into the browsing history, unless incognito mode is on.
            if (!prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false))
                new BookmarkManager(context).addHistory(title, url);
        }
    };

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
        if (context instanceof FragmentInteractionListener) listener = (FragmentInteractionListener) context;
        prefs = context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        rootLayout = (RelativeLayout) view;
        homePageLayout = homeLayout = view.findViewById(R.id.home_page_layout);
        urlBar = homeSearchBar = view.findViewById(R.id.home_url_bar);
        toolbar = view.findViewById(R.id.browser_toolbar);
        titleBar = view.findViewById(R.id.title_bar);
        tabIcon = view.findViewById(R.id.tab_icon);
        webContainer = view.findViewById(R.id.web_container);
        findBar = view.findViewById(R.id.find_bar);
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
                if (browserTab != null) browserTab.tabWebView.webView.findAllAsync(s.toString());
            }
        });

        GridView grid = view.findViewById(R.id.sites_grid);
        adapter = new SiteGridAdapter(context, ((BrowserActivity) context).shortcuts);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);

        tabIcon.setImageResource(prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false)
                ? R.drawable.ic_incognito_tabs : R.drawable.ic_copies);
        applyTheme();
        loadUrl(url, false);
    }

    /**
     * Loads a URL in the tab's web view, built on first use; an empty URL shows the home page. A URL
     * from the input screen goes into the input history, unless incognito mode is on.
     */
    public void loadUrl(String url, boolean fromInput) {
        this.url = TextUtils.isEmpty(url) ? "" : url;
        if (webContainer == null) return;
        showHome(this.url.isEmpty());
        if (this.url.isEmpty()) return;
        hasError = false;
        if (browserTab == null) {
            BrowserTab.b builder = new BrowserTab.b(getActivity());
            builder.b = webContainer;
            builder.e_3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            builder.g = chromeClient;
            builder.webViewClient = new BrowserWebClient(this);
            browserTab = new BrowserTab(builder, null);
            applySettings();
        }
        browserTab.q.a(this.url);
        if (fromInput && !prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false))
            new InputHistory(this.url, this.url, new Date()).save();
        titleBar.setText(this.url);
        saveTab();
    }

    /** Applies the settings screen's choices (no pictures, location, text size, user agent) to the web view. */
    public void applySettings() {
        WebSettings settings = browserTab.holder.webSettings;
        settings.setBlockNetworkImage(prefs.getBoolean(getString(R.string.pref_key_no_picture), false));
        settings.setGeolocationEnabled(prefs.getBoolean(getString(R.string.pref_key_location_access), false));
        settings.setTextZoom(Integer.parseInt(prefs.getString(getString(R.string.pref_key_text_zoom_size), "100")));
        settings.setUserAgentString(userAgent(prefs.getString(getString(R.string.pref_key_user_agent), "Android")));
    }

    /** The user agent string of a choice in the settings' list; null (the web view's own) for Android. */
    public static String userAgent(String choice) {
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
        Tab tab = LitePal.find(Tab.class, tabId);
        if (tab == null) return;
        tab.setTitle(title);
        tab.setUrl(url);
        tab.save();
    }

    public void applyTheme() {
        boolean night = BitmapUtils.isNightMode(context);
        rootLayout.setBackgroundColor(night ? 0xFF212121 : 0xFFFFFFFF);
        toolbar.setBackgroundColor(night ? 0xFF424242 : 0xFF1565C0);
    }

    public void setFullMode(boolean full) {
        fullMode = full;
        toolbar.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    public void showFindOnPage(boolean show) {
        findBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show && browserTab != null) browserTab.tabWebView.webView.clearMatches();
    }

    @Override
    public boolean onBackPressed() {
        if (fullMode) setFullMode(false);
        else if (findBar.getVisibility() == View.VISIBLE) showFindOnPage(false);
        else if (browserTab != null && browserTab.tabWebView.webView.canGoBack() && !url.isEmpty())
            browserTab.tabWebView.webView.goBack();
        else if (!url.isEmpty()) showHome(true);
        else return false;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (browserTab != null) browserTab.tabWebView.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browserTab != null) browserTab.tabWebView.webView.onResume();
    }

    public void sendAction(String action) {
        Bundle bundle = new Bundle();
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
        else if (id == R.id.browser_menu) {
            PopupMenu menu = new PopupMenu(context, v);
            String[] items = getResources().getStringArray(R.array.browser_menu_items);
            for (int i = 0; i < items.length; i++) menu.getMenu().add(0, i, i, items[i]);
            menu.setOnMenuItemClickListener(this);
            menu.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String action = MENU_ACTIONS[item.getItemId()];
        if (action.equals("scan_code")) startActivityForResult(new Intent(context, ScanActivity.class), REQUEST_SCAN);
        else {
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
        InputUrlFragment input = new InputUrlFragment();
        input.context = context;
        input.prefs = prefs;
        input.listener = listener;
        input.url = data.getStringExtra("SCAN_RESULT");
        InputUrlFragment.startSearch(input);
    }

    /** A shortcut opens its URL; the seeded "status" and "Whatsapp" shortcuts open their screens. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String shortcutUrl = ((Shortcut) adapter.getItem(position)).getUrl();
        if (shortcutUrl.equals("status")) startActivity(new Intent(context, StatusAllDataActivity.class));
        else if (shortcutUrl.equals("Whatsapp")) startActivity(new Intent(context, WhatsappActivity.class));
        else loadUrl(shortcutUrl, false);
    }

    /** A long press edits the shortcut. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AddShortcutDialog dialog = new AddShortcutDialog();
        Bundle args = new Bundle();
        args.putSerializable("shortcut", (Shortcut) adapter.getItem(position));
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "edit_shortcut");
        return true;
    }
}
