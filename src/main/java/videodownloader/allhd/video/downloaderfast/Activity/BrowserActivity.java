/*
 * Hosts a set of browser tabs as fragments in one container and switches, adds and closes them in
 * response to action Bundles passed to handleAction. onCreate seeds default shortcuts when none
 * are stored, builds the tab list from saved Tab rows or a fresh tab, and shows the current one.
 * The tabs list and currentTabIndex are the shared state: every case in handleAction reads them
 * through getCurrentTab, and the tab switch and tab close cases save the index to preferences so
 * the next onCreate can restore it. onCreate must have run before any action arrives, because the
 * overlay fragments and the tab list are created there. onPause and onResume queue analytics tasks
 * on a shared single-thread executor.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import common.BitmapUtils;

import data.ShortcutManager;

import util.AppUtils;

import app.browser.BookmarkFragment;
import app.browser.BrowserFragment;
import app.browser.ClearDataFragment;
import app.browser.GuideDialogFragment;
import app.browser.HistoryFragment;
import app.browser.InputUrlFragment;
import app.browser.MhtSaveCallback;
import app.browser.SettingsFragment;
import app.browser.TabManageFragment;

import com.google.android.material.appbar.AppBarLayout;

import base.FragmentInteractionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import data.BookmarkConstants;
import data.LoadBookmarksTask;

import org.litepal.LitePal;

import base.BaseActivity;

import ads.AnalyticsHelper;

import data.BookmarkDbHelper;
import data.BookmarkManager;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;
import videodownloader.allhd.video.downloaderfast.models.Tab;

import com.just.agentweb.AgentWeb;

import app.analytics.AppSession;
import app.analytics.PauseTask;
import app.analytics.ResumeTask;

import app.stats.ActivityTimeTracker;
import app.stats.ExecutorHolder;

/**
 * Implements FragmentInteractionListener through handleAction. The "action" string in each Bundle
 * picks one fragment change. Most cases build one FragmentTransaction, hide or show fragments in
 * the shared container and commit it.
 */
public class BrowserActivity extends BaseActivity implements View.OnClickListener, FragmentInteractionListener {

    /**
     * Open tabs in display order. Each BrowserFragment carries the id of the Tab row saved for it,
     * and that id is used to delete the row when the tab closes.
     */
    public List<BrowserFragment> tabs;
    /**
     * Index into tabs for the visible tab. It is read from preferences in onCreate and can point
     * past the end, which getCurrentTab repairs.
     */
    public int currentTabIndex;

    public InputUrlFragment inputFragment;
    public SettingsFragment settingsFragment;
    public HistoryFragment historyFragment;
    public ClearDataFragment clearDataFragment;
    public TabManageFragment tabManageFragment;
    /**
     * Both statics point to the most recently created instance, set in onCreate; currentActivity
     * is used as the Toast context in handleAction.
     */
    public static Activity currentActivity;
    public SharedPreferences preferences;

    public static BrowserActivity instance;
    public CoordinatorLayout rootLayout;
    public BookmarkFragment bookmarkFragment;
    /**
     * Set true by the add_browser_fragment action once a tab has been created.
     */
    public static boolean tabAdded = false;
    public ShortcutManager shortcutManager;
    /**
     * Shortcut rows ordered by the createdat column, loaded in onCreate; webChromeClient writes
     * favicons into an entry of this list.
     */
    public List<Shortcut> shortcuts;
    public AgentWeb browserTab;


    /**
     * On a non-null favicon, stores its bytes into a shortcut, saves the row and redraws the
     * current tab's list; super runs in either case.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null) {
                // Writes the received favicon into the second-to-last shortcut in creation order;
                // with fewer than two left (the rest deleted from the grid) there is none.
                Shortcut shortcut = shortcuts.size() > 1 ? shortcuts.get(shortcuts.size() - 2) : null;
                if (shortcut != null) {
                    shortcut.setIcon(BitmapUtils.toBytes(icon));
                    shortcutManager.getClass();
                    // A new createdAt moves this row to the end of the createdat order the next
                    // time the table is queried; the in-memory list keeps its old order until
                    // then.
                    shortcut.setCreatedAt(new Date());
                    shortcut.save();
                    // Only the visible tab's adapter is refreshed; other tabs pick up the icon
                    // when their own lists are next rebuilt.
                    getCurrentTab().adapter.notifyDataSetChanged();
                }
            }
            super.onReceivedIcon(view, icon);
        }
    };

    /**
     * Wraps an out-of-range index back to 0, e.g. 2 tabs with a saved index of 4 returns
     * tabs.get(0) and leaves currentTabIndex at 0. Only the upper bound is checked, and tabs must
     * hold at least one fragment.
     */
    public BrowserFragment getCurrentTab() {
        if (currentTabIndex >= tabs.size()) currentTabIndex = 0;
        return tabs.get(currentTabIndex);
    }


    /**
     * Saves a blank Tab row first so it has an id, then builds a fragment bound to that id with
     * empty URL and title. The caller must put the fragment into tabs and add it to a transaction.
     */
    public final BrowserFragment createNewTab() {
        Tab tab = new Tab();
        tab.setTitle(getString(R.string.new_tab));
        tab.setUrl("");
        tab.save();
        return BrowserFragment.newInstance("", "", tab.getId());
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        new ArrayList<>();
        getCurrentTab();
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below assumes this layout provides the main_container the fragments are added
        // to.
        setContentView(R.layout.activity_main);
        HomeActivity.shouldReload = true;
        currentActivity = this;
        instance = this;
        rootLayout = findViewById(R.id.hidden_webview);

        shortcutManager = new ShortcutManager(this);
        preferences = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE);

        SharedPreferences.Editor prefs = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE).edit();
        shortcutManager.getClass();
        // Loads stored shortcuts in creation order; an empty result triggers the default set
        // below.
        shortcuts = LitePal.order("createdat").find(Shortcut.class);

        int shortcutsSize = shortcuts.size();
        // First run, or every shortcut deleted: saves the default shortcuts with bundled icons, in
        // the order they should appear.
        if (shortcuts == null || shortcuts.size() <= 0) {
            shortcutManager.add("Video status", "status", BitmapFactory.decodeResource(getResources(), R.drawable.ic_video_status));

            // This entry is added only below API level 30.
            if (Build.VERSION.SDK_INT < 30) {
                shortcutManager.add("Whatsapp", "Whatsapp", BitmapFactory.decodeResource(getResources(), R.drawable.ic_whatsapp));
            }
            shortcutManager.add("Facebook", "https://www.facebook.com", BitmapFactory.decodeResource(getResources(), R.drawable.ic_036_facebook));
            shortcutManager.add("Instagram", "https://www.instagram.com", BitmapFactory.decodeResource(getResources(), R.drawable.ic_029_instagram));
            shortcutManager.add("Twitter", "https://twitter.com", BitmapFactory.decodeResource(getResources(), R.drawable.ic_twitter));
            shortcutManager.add("Vimeo", "https://vimeo.com", BitmapFactory.decodeResource(getResources(), R.drawable.ic_vimeo));
            shortcutManager.add("Dailymotion", "https://www.dailymotion.com", BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_dailymotion));
            shortcutManager.getClass();
            // Re-queried so the list holds the rows just saved, with their ids and creation order.
            shortcuts = LitePal.order("createdat").find(Shortcut.class);

        }

        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The overlay fragments are created on each onCreate, but only added to the container when
        // their action first asks for them.
        inputFragment = new InputUrlFragment();
        tabManageFragment = new TabManageFragment();
        settingsFragment = new SettingsFragment();

        // On API 21 and up the tab manager slides in from the bottom and fades out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabManageFragment.setEnterTransition(
                    TransitionInflater.from(this).inflateTransition(android.R.transition.slide_bottom));
            tabManageFragment.setExitTransition(new Fade());
        }

        // Read before the tab list exists. When tabs are not restored there is only one tab, so a
        // saved index such as 3 is reset to 0 by the first getCurrentTab call below.
        currentTabIndex = preferences.getInt(getString(R.string.pref_key_current_tab), 0);
        tabs = new ArrayList<>();
        List<Tab> loadedTabs = LitePal.findAll(Tab.class);
        // The restore preference defaults to false. Without it, a fresh tab is created and any
        // earlier Tab rows stay in the table.
        if (preferences.getBoolean(getString(R.string.pref_key_restore_tabs), false)) {
            if (loadedTabs != null && loadedTabs.size() > 0) {
                for (int i = 0; i < loadedTabs.size(); i++) {
                    Tab loadedTab = loadedTabs.get(i);
                    // Each saved row becomes a fragment with its stored URL, title and id, in the
                    // order findAll returns them.
                    BrowserFragment f = BrowserFragment.newInstance(loadedTab.getUrl(), loadedTab.getTitle(), loadedTab.getId());
                    tabs.add(f);
                    ft.add(R.id.main_container, f);
                    // Restored tabs are added and hidden together; only the current one is shown
                    // later, at ft.show.
                    ft.hide(f);
                }
            } else {
                // Restore is on but nothing is saved: one fresh tab, as in the else branch.
                tabs.add(createNewTab());
                ft.add(R.id.main_container, getCurrentTab());
            }
        } else {
            tabs.add(createNewTab());
            ft.add(R.id.main_container, getCurrentTab());
        }
        Set<String> bookmarkUrls = BookmarkConstants.urls;
        // Bookmark loading is started with this activity, in parallel with the tab transaction
        // built here.
        new LoadBookmarksTask(this).execute();
        // The current tab is shown in the same transaction that added all tabs, so only one
        // restored tab is visible after the commit.
        ft.show(getCurrentTab());
        ft.commit();
        AnalyticsHelper.showInterstitial(this);
        // The download guide is shown the first time the browser opens.
        SharedPreferences help = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        // The flag defaults to true and is written false at once, so the guide dialog appears on
        // only one launch per install of these preferences.
        if (help.getBoolean("first_time_help", true)) {
            new GuideDialogFragment().show(getSupportFragmentManager(), "guide");
            help.edit().putBoolean("first_time_help", false).apply();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The process-wide analytics session records the pause; any failure is swallowed.
        AppSession session = AppSession.InstanceHolder.INSTANCE;
        try {
            // The tracker may not exist yet; a missing tracker skips the pause mark but the pause
            // task is still queued.
            ActivityTimeTracker tracker = session.activityTracker;
            if (tracker != null) {
                tracker.markPaused(getClass().getName());
            }
            // The session is initialised here if it is either not initialised or not started, so
            // the task below runs against a ready session.
            if (!session.initialized || !session.started) {
                session.init(this);
            }
            PauseTask task = new PauseTask(session, this);
            // A shut-down executor rejects new work, so a fresh single-thread executor replaces it
            // before the task is queued.
            if (ExecutorHolder.executor.isShutdown()) {
                ExecutorHolder.executor = Executors.newSingleThreadExecutor();
            }
            ExecutorHolder.executor.execute(task);
        } catch (Throwable e) {}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same pattern as onPause: the catch keeps onResume from failing.
        AppSession session = AppSession.InstanceHolder.INSTANCE;
        try {
            // Records this activity's resume time in the tracker, keyed by class name.
            ActivityTimeTracker tracker = session.activityTracker;
            if (tracker != null) {
                String name = getClass().getName();
                if (!TextUtils.isEmpty(name)) {
                    // The map is locked during the put because the tracker is shared with the
                    // tasks running on the analytics executor.
                    synchronized (tracker.resumeTimes) {
                        tracker.resumeTimes.put(name, System.currentTimeMillis());
                    }
                }
            }
            if (!session.initialized || !session.started) {
                session.init(this);
            }
            // Queued on the same executor as PauseTask, so the pause and resume tasks run one at a
            // time in the order they were queued.
            ResumeTask task = new ResumeTask(session, this);
            if (ExecutorHolder.executor.isShutdown()) {
                ExecutorHolder.executor = Executors.newSingleThreadExecutor();
            }
            ExecutorHolder.executor.execute(task);
        } catch (Throwable e) {}
    }

    @Override
    public void handleAction(Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE).edit();
        // Only go_url reads "from", and there it must be present.
        String from = bundle.getString("from");

        String action = bundle.getString("action");

        switch (action) {

            // Hides the tab manager and every tab, then adds a new tab as the last entry and makes
            // it current, e.g. with 3 tabs the index becomes 3. The new index is not written to
            // preferences here.
            case "add_browser_fragment": {
                ft.hide(tabManageFragment);
                for (BrowserFragment f : tabs) {
                    ft.hide(f);
                }
                BrowserFragment fragment = createNewTab();
                tabs.add(fragment);
                currentTabIndex = tabs.size() - 1;
                // The new tab slides in from the top on API 21 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    fragment.setEnterTransition(
                            TransitionInflater.from(this).inflateTransition(android.R.transition.slide_top));
                tabAdded = true;
                Toast.makeText(currentActivity, "Tab Added successfully... ", Toast.LENGTH_SHORT).show();
                ft.add(R.id.main_container, fragment);
                ft.commit();
                return;
            }
            case "add_bookmark": {
                boolean canAdd = false;
                // Only the current tab, the one whose menu was used, is bookmarked.
                List<BrowserFragment> current = Collections.singletonList(getCurrentTab());
                for (BrowserFragment t : current) {
                    if (t == null) continue;
                    if (t.browserTab == null) continue;
                    String title = t.browserTab.webCreator.webView.getTitle();
                    String url = t.browserTab.webCreator.webView.getUrl();

                    if (title != null && !title.isEmpty()
                            && url != null && !url.isEmpty()
                            && !url.startsWith("about:")
                            && !url.startsWith("mailto:")
                            && !url.startsWith("intent://")) {
                        canAdd = true;
                        break;
                    }
                }
                if (canAdd == false) {
                    Toast.makeText(this, getString(R.string.toast_add_bookmark_failed), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The tab's page is looked up and inserted if new, with one toast.
                    for (BrowserFragment f : current) {
                        if (f == null) continue;
                        if (f.browserTab == null) continue;

                        String title = f.browserTab.webCreator.webView.getTitle();
                        String url = f.browserTab.webCreator.webView.getUrl();
                        // Each tab opens its own helper and writable database and closes the
                        // helper after the lookup and insert.
                        BookmarkDbHelper dbHelper = new BookmarkDbHelper(this);
                        SQLiteDatabase database = dbHelper.getWritableDatabase();
                        boolean exist = false;
                        if (url != null && !url.trim().isEmpty()) {
                            // Duplicates are detected by exact match on the trimmed URL, so two
                            // addresses that differ only in surrounding spaces count as one
                            // bookmark.
                            Cursor cursor = database.query("BOOKMARKS", new String[]{"URL"}, "URL=?", new String[]{url.trim()}, null, null, null);
                            if (cursor != null) {
                                exist = cursor.moveToFirst();
                                cursor.close();
                            }
                        }
                        if (exist) {
                            Toast.makeText(this, getString(R.string.alreadyadded), Toast.LENGTH_SHORT).show();
                        } else {
                            long time = System.currentTimeMillis();
                            long row = -1;
                            // Rows without a title or URL are not inserted, and the failure toast
                            // below shows for them.
                            if (title != null && !title.trim().isEmpty() && url != null &&
                                    !url.trim().isEmpty() && time >= 0) {
                                ContentValues values = new ContentValues();
                                values.put("TITLE", title.trim());
                                values.put("URL", url.trim());
                                values.put("TIME", time);
                                // insert returns -1 on failure, which keeps row at -1 and selects
                                // the failure toast.
                                row = database.insert("BOOKMARKS", null, values);
                            }
                            // Success is told only when a row was inserted.
                            Toast.makeText(this, getString(row != -1 ? R.string.toast_add_bookmark_successful : R.string.toast_add_bookmark_failed), Toast.LENGTH_SHORT).show();
                        }
                        dbHelper.close();
                        dbHelper = new BookmarkDbHelper(this);
                        database = dbHelper.getReadableDatabase();
                        dbHelper.close();

                        BookmarkManager bookmarkManager = new BookmarkManager(this);
                        bookmarkManager.refresh(false);
                        bookmarkManager.getBookmarks().addAll(bookmarkManager.getBookmarks());
                        bookmarkManager.getBookmarks().size();
                        bookmarkManager.database.close();
                    }
                }
                break;
            }
            // Removes every tab in its own transaction, committed first, then deletes all Tab rows
            // before creating the replacement. The new tab's row is therefore the only one left,
            // and the index ends at 0.
            case "clear_browser_fragment": {
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();

                for (BrowserFragment f : tabs) ft2.remove(f);
                ft2.commit();
                tabs.clear();
                currentTabIndex = 0;
                LitePal.deleteAll(Tab.class);
                tabs.add(createNewTab());
                Toast.makeText(currentActivity, "Clear tab successfully... ", Toast.LENGTH_SHORT).show();
                currentTabIndex = tabs.size() - 1;
                // The second transaction hides the tab manager and adds the new tab in place of
                // the removed ones.
                ft.hide(tabManageFragment);
                ft.add(R.id.main_container, getCurrentTab());
                ft.commit();
                break;
            }
            // Calls each loaded tab's onResume directly to undo the pause done when the manager
            // opened, then swaps the manager back for the current tab.
            case "close_tab_manage_fragment": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;

                    f.onResume();
                }
                ft.hide(tabManageFragment);
                ft.show(getCurrentTab());
                ft.commit();
                break;
            }
            case "show_tab_manage_fragment": {
                // Loaded tabs are paused directly while the manager covers them, and the static
                // overlayOpen flag is raised for BrowserFragment.
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;

                    f.onPause();
                }
                BrowserFragment.overlayOpen = true;
                // The manager is added with its tag on first use and only shown again after that,
                // because this path hides it rather than removing it.
                if (tabManageFragment.isAdded()) {
                    ft.hide(getCurrentTab());
                    ft.show(tabManageFragment);
                    // This path commits allowing state loss, while the others use commit().
                    ft.commitAllowingStateLoss();
                } else {
                    ft.hide(getCurrentTab());
                    ft.add(R.id.main_container, tabManageFragment, "TAB_MANAGE_FRAGMENT");
                    ft.commitAllowingStateLoss();
                }
                break;
            }
            case "pop_bottom_menu": {
                // Pauses loaded tabs and opens the downloads screen; these tabs are resumed when a
                // later action calls their onResume.
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;

                    f.onPause();
                }
                startActivity(new Intent(this, AllDownloadActivity.class));
                break;
            }
            case "change_show_browser_fragment": {
                // Clamps the requested position into range, e.g. 3 tabs with position 7 shows
                // tabs.get(2), and -1 shows tabs.get(0).
                int position = bundle.getInt("tab_position", 0);
                if (position < 0) position = 0;
                if (position >= tabs.size()) position = tabs.size() - 1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    tabs.get(position).setEnterTransition(
                            TransitionInflater.from(this).inflateTransition(android.R.transition.slide_top));

                // The tabs paused by show_tab_manage_fragment run again.
                for (BrowserFragment f : tabs) {
                    if (f.browserTab != null) f.onResume();
                }
                ft.hide(tabManageFragment);
                // The old tab is hidden through getCurrentTab before currentTabIndex is changed;
                // updating the index first would hide the tab about to be shown.
                ft.hide(getCurrentTab());
                ft.show(tabs.get(position));
                ft.commit();

                currentTabIndex = position;
                // The chosen index is saved so onCreate can restore it when tab restore is on.
                editor.putInt(getString(R.string.pref_key_current_tab), currentTabIndex);
                editor.apply();
                break;
            }
            case "remove_browser_fragment": {
                // Closes the tab at tab_position and its saved row; the current index keeps naming
                // the same tab, or its neighbour when that tab was the one closed.
                int position = bundle.getInt("tab_position", 0);
                BrowserFragment removed = tabs.remove(position);
                LitePal.delete(Tab.class, removed.tabId);
                ft.remove(removed);
                ft.commit();
                // Example with tabs A, B, C and C current at index 2: closing position 0 moves the
                // index to 1, still C; closing position 2 leaves 2 tabs, so the index drops to 1,
                // now B. Closing the only tab leaves the list empty and the index at -1.
                if (currentTabIndex > position || currentTabIndex >= tabs.size()) currentTabIndex--;
                editor.putInt(getString(R.string.pref_key_current_tab), currentTabIndex);
                editor.apply();
                break;
            }
            case "show_history": {
                // History opens over the tab without hiding it; loaded tabs are paused while it is
                // up.
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.onPause();
                }

                historyFragment = new HistoryFragment();
                Bundle b = new Bundle();
                b.putString("type", "history");
                historyFragment.setArguments(b);
                // The fragment is given this activity through a static field rather than its
                // arguments.
                HistoryFragment.activity = this;
                ft.add(R.id.main_container, historyFragment, "history");
                ft.commit();
                break;
            }
            case "show_bookmark": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.onPause();
                }

                // Same pattern as show_history, but with type "bookmark", the static browser field
                // and the tag "history_bookmark".
                bookmarkFragment = new BookmarkFragment();
                Bundle b = new Bundle();
                b.putString("type", "bookmark");
                bookmarkFragment.setArguments(b);
                BookmarkFragment.browser = this;
                ft.add(R.id.main_container, bookmarkFragment, "history_bookmark");
                ft.commit();
                break;
            }
            // Resumes loaded tabs, loads the chosen URL in the current tab when one was passed,
            // and removes the fragment. It relies on show_history having set historyFragment.
            case "close_history": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.onResume();
                }
                if (!TextUtils.isEmpty(bundle.getString("url")))
                    getCurrentTab().loadUrl(bundle.getString("url"), false);
                ft.remove(historyFragment);
                ft.commit();
                break;
            }
            // Same as close_history, for the fragment created by show_bookmark.
            case "close_bookmark": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.onResume();
                }
                if (!TextUtils.isEmpty(bundle.getString("url")))
                    getCurrentTab().loadUrl(bundle.getString("url"), false);
                ft.remove(bookmarkFragment);
                ft.commit();
                break;
            }
            case "show_settings_fragment": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.onPause();
                }
                // The first use adds the settings fragment with its tag; after that it is shown if
                // still added. The current tab is hidden either way.
                if (settingsFragment.isAdded()) {
                    ft.show(settingsFragment);
                } else ft.add(R.id.main_container, settingsFragment, "settings_fragment");

                ft.hide(getCurrentTab());
                ft.commit();
                break;
            }
            case "close_settings_fragment": {
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;

                    f.onResume();
                }
                // Removing the fragment, rather than hiding it, means the next
                // show_settings_fragment takes the add branch again.
                ft.remove(settingsFragment);
                ft.show(getCurrentTab());
                ft.commit();
                break;
            }
            case "show_clear_data_fragment":
                // A null field means no clear-data fragment is in the container;
                // close_clear_data_fragment removes it and resets the field to null, so the next
                // show creates a new one.
                if (clearDataFragment == null) {
                    clearDataFragment = new ClearDataFragment();
                    new Bundle();
                    ft.add(R.id.main_container, clearDataFragment, "clear_data_fragment");
                    ft.commit();
                } else {
                    ft.show(clearDataFragment);
                    ft.commit();
                }
                break;
            case "close_clear_data_fragment":
                ft.remove(clearDataFragment);
                ft.commit();
                clearDataFragment = null;
                break;


            case "input_url": {
                // The current tab is hidden and a new input fragment opens with the tab's URL in
                // its arguments. A newly built fragment is not yet added, so the add branch runs.
                ft.hide(getCurrentTab());
                String url = getCurrentTab().getCurrentUrl();
                InputUrlFragment fragment = new InputUrlFragment();
                Bundle args = new Bundle();
                args.putString("url", url);
                args.putString("param2", "");
                fragment.setArguments(args);
                inputFragment = fragment;
                if (fragment.isAdded()) {
                    ft.show(inputFragment);
                } else {
                    ft.add(R.id.main_container, inputFragment);
                }
                ft.commit();
                break;
            }
            case "close_input_url": {
                // The input fragment is removed and the current tab shown without an enter
                // transition.
                BrowserFragment newTab = getCurrentTab();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    newTab.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.no_transition));

                ft.remove(inputFragment);
                ft.show(newTab);
                ft.commit();
                break;
            }
            case "go_url": {
                BrowserFragment newTab = getCurrentTab();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    newTab.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.no_transition));
                }
                // The second argument is true only when the request came from the input fragment.
                // The tab is shown again if it is already in the container, and added otherwise;
                // the input fragment is removed in both cases.
                newTab.loadUrl(bundle.getString("url"), from.equals("input_url_fragment"));
                if (newTab.isAdded()) {
                    ft.remove(inputFragment);
                    ft.show(newTab);
                    ft.commit();
                } else {
                    ft.remove(inputFragment);
                    ft.add(R.id.main_container, newTab);
                    ft.commit();
                }
                break;
            }
            case "switch_night_mode": {
                // The new value is applied to the in-memory preferences at once, so tabs that read
                // the night-mode key in applyTheme see the flipped value.
                boolean isNightMode = preferences.getBoolean(getString(R.string.pref_key_night_mode), false);
                editor.putBoolean(getString(R.string.pref_key_night_mode), !isNightMode);
                editor.apply();

                // Every tab is re-themed after the preference is flipped.
                for (BrowserFragment f : tabs) {
                    f.applyTheme();
                    f.adapter.notifyDataSetChanged();
                }
                break;
            }
            case "switch_incognito_mode": {
                boolean isIncognitoMode = preferences.getBoolean(getString(R.string.pref_key_incognito_mode), false);
                editor.putBoolean(getString(R.string.pref_key_incognito_mode), !isIncognitoMode);
                editor.apply();

                // The toast reports the new state: a previous value of false means incognito is
                // now on.
                if (!isIncognitoMode) {
                    Toast.makeText(this, getString(R.string.incognito_on), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.incognito_off), Toast.LENGTH_SHORT).show();
                }

                // Each tab's icon is picked from the incognito value read through that tab's own
                // prefs.
                for (BrowserFragment f : tabs) {
                    if (f.prefs.getBoolean(f.getString(R.string.pref_key_incognito_mode), false)) {
                        f.tabIcon.setImageResource(R.drawable.ic_incognito_tabs);
                    } else {
                        f.tabIcon.setImageResource(R.drawable.ic_copies);
                    }
                }
                break;
            }
            case "upgrade_browser_setting": {
                // Re-applies browser settings in each tab that has a loaded browser.
                for (BrowserFragment f : tabs) {
                    if (f == null) continue;
                    if (f.browserTab == null) continue;
                    f.applySettings();
                }
                break;
            }
            case "go_home": {
                // Pops the top entry of this activity's fragment back stack.
                getSupportFragmentManager().popBackStack();
                break;
            }
            case "exit_app": {
                finish();
                break;
            }
            case "open_full_mode": {
                // Switches the current tab into full mode through the tab's own setFullMode.
                BrowserFragment browserFragment = getCurrentTab();
                browserFragment.setFullMode(true);
                break;
            }
            case "download_page": {
                BrowserFragment browserFragment = getCurrentTab();
                // The page is saved only when the tab has a browser and the URL bar is not
                // visible.
                if (browserFragment.browserTab != null && BrowserFragment.urlBar.getVisibility() != View.VISIBLE) {
                    // The target path is passed to AppUtils.concat as the external storage root,
                    // the Downloads directory and separators, followed by the tab title and
                    // ".mht".
                    String fileName = AppUtils.concat(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).append(File.separator), browserFragment.title, ".mht");
                    // With autoname false, saveWebArchive writes to exactly this path, and
                    // MhtSaveCallback receives the result for this tab.
                    browserFragment.browserTab.webCreator.webView.saveWebArchive(fileName, false, new MhtSaveCallback(browserFragment));
                }
                break;
            }
            case "find_on_page": {
                // Opens the find-on-page bar in the current tab.
                BrowserFragment browserFragment = getCurrentTab();
                browserFragment.showFindOnPage(true);
                break;
            }
        }
    }


}
