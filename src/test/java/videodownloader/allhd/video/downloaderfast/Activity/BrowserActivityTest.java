/*
 * Runs BrowserActivity under Robolectric with a LitePal database and checks the start-page
 * shortcut grid, tab handling, the add and edit shortcut dialog, favicon storage and saving a page
 * as an MHT file. Each test gets a new activity from setUp, and the tests act on it mostly through
 * handleAction bundles sent by send, which drains the main looper before asserting. The cell and
 * longPress helpers give the grid a real layout so that its child views exist and can take
 * touches. The ArchivingWebView shadow stands in for the engine's archive call, so the download
 * test can read a saved file and a delayed callback.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import app.browser.AddShortcutDialog;
import app.browser.BrowserFragment;
import common.BitmapUtils;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DownloadFile;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;
import videodownloader.allhd.video.downloaderfast.models.Tab;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserActivityTest.ArchivingWebView.class)
public class BrowserActivityTest {

    /** Robolectric's WebView writes no archive: this one writes an empty file and reports its path later, as an engine does. */
    @Implements(WebView.class)
    public static class ArchivingWebView extends ShadowWebView {
        /**
         * The parent directories are created first because createNewFile throws an IOException
         * when its directory is missing. The callback is posted to the main looper instead of
         * being called directly, so it only runs when a test idles the looper; this lets the
         * download test destroy the activity between the save request and the answer.
         */
        @Implementation
        protected void saveWebArchive(String path, boolean autoname, ValueCallback<String> callback) throws Exception {
            File file = new File(path);
            file.getParentFile().mkdirs();
            file.createNewFile();
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(path));
        }
    }

    /**
     * The controller is kept as well as the activity so a test can drive the same screen through
     * pause, stop and destroy.
     */
    ActivityController<BrowserActivity> controller;
    BrowserActivity activity;

    @Before
    public void setUp() {
        // The database has to be ready before the activity is built, since the tests read the
        // shortcuts and tabs it holds right after setup.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Gives the window focus, as a shown screen has, before any view is touched.
        controller = Robolectric.buildActivity(BrowserActivity.class).setup().windowFocusChanged(true);
        activity = controller.get();
    }

    /**
     * The bundle always claims to come from input_url_fragment; a key is only added when the value
     * is a String or an Integer, so a null value (as for add_browser_fragment) sends just the
     * origin and the action. Idling afterwards runs the fragment transactions and page loads the
     * action posted, so the asserts see the finished state.
     */
    void send(String action, String key, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "input_url_fragment");
        bundle.putString("action", action);
        if (value instanceof String) bundle.putString(key, (String) value);
        if (value instanceof Integer) bundle.putInt(key, (Integer) value);
        activity.handleAction(bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the last URL handed to the tab's WebView through its shadow, which is what loadUrl
     * received; no page is really fetched.
     */
    String loadedUrl(BrowserFragment tab) {
        return shadowOf(tab.browserTab.webCreator.webView).getLastLoadedUrl();
    }

    /**
     * Six shortcuts are seeded on a first start. Position 0 starts StatusAllDataActivity instead
     * of loading a page, position 1 loads its site, and back then returns the tab to the blank
     * start page with the URL bar shown.
     */
    @Test
    public void startSeedsShortcutsAndShortcutsOpenTheirPages() {
        assertEquals(6, activity.shortcuts.size());
        BrowserFragment tab = activity.getCurrentTab();
        GridView grid = tab.getView().findViewById(R.id.sites_grid);
        // A null view is enough here because the click listener only needs the position.
        grid.performItemClick(null, 0, 0);
        assertEquals(StatusAllDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        assertEquals("https://www.facebook.com", loadedUrl(tab));
        activity.onBackPressed();
        assertEquals("", tab.getCurrentUrl());
        assertTrue(BrowserFragment.urlBar.isShown());
    }

    /**
     * A new tab becomes current at index 1 and switching back hides it. go_url stores the typed
     * input once as an InputHistory row. With the restore preference on, a fresh activity rebuilds
     * both tabs with the loaded URL. Clearing then leaves a single tab and a single saved Tab row.
     */
    @Test
    public void tabsAddSwitchClearAndRestore() {
        send("add_browser_fragment", null, null);
        assertEquals(2, activity.tabs.size());
        assertEquals(1, activity.currentTabIndex);
        send("change_show_browser_fragment", "tab_position", 0);
        assertEquals(0, activity.currentTabIndex);
        assertTrue(activity.tabs.get(1).isHidden() && !activity.tabs.get(0).isHidden());
        send("go_url", "url", "https://example.com/");
        assertEquals("https://example.com/", loadedUrl(activity.getCurrentTab()));
        assertEquals(1, LitePal.findAll(InputHistory.class).size());

        // commit writes synchronously, so the value is stored before the second activity reads it;
        // apply would not promise that.
        activity.preferences.edit().putBoolean(activity.getString(R.string.pref_key_restore_tabs), true).commit();
        // The restarted activity is separate: the send calls below still go to the original
        // activity field.
        BrowserActivity restarted = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(2, restarted.tabs.size());
        assertEquals("https://example.com/", restarted.getCurrentTab().getCurrentUrl());

        send("clear_browser_fragment", null, null);
        assertEquals(1, activity.tabs.size());
        assertEquals(1, LitePal.findAll(Tab.class).size());
        send("switch_night_mode", null, null);
        assertTrue(activity.preferences.getBoolean(activity.getString(R.string.pref_key_night_mode), false));
    }

    /**
     * Idling after show runs the dialog's view creation so its inputs exist before they are
     * filled. The dialog is returned so a caller can read the error shown when confirm is refused.
     */
    AddShortcutDialog addShortcut(String name, String url) {
        AddShortcutDialog dialog = new AddShortcutDialog();
        dialog.show(activity.getSupportFragmentManager(), "add");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.nameInput.setText(name);
        dialog.urlInput.setText(url);
        dialog.confirmButton.performClick();
        return dialog;
    }

    @Test
    public void addShortcutNeedsANameAndTurnsTextIntoAUrl() {
        AddShortcutDialog dialog = addShortcut("", "example.com");
        assertEquals(activity.getString(R.string.name_required), dialog.nameLayout.getError().toString());
        assertNull(LitePal.where("url=?", "http://example.com").findFirst(Shortcut.class));

        addShortcut("Example", "example.com");
        assertEquals("Example", LitePal.where("url=?", "http://example.com").findFirst(Shortcut.class).getTitle());
        assertEquals("http://example.com", activity.shortcuts.get(activity.shortcuts.size() - 2).getUrl());
        addShortcut("Cats", "funny cats");
        assertNotNull(LitePal.where("url=?", "https://www.google.com/search?q=funny cats").findFirst(Shortcut.class));
    }

    /** The grid's cell at position, laid out as the screen shows it. */
    static View cell(GridView grid, int position) {
        // Without an exact measure and layout the GridView has no children and getChildAt returns
        // null; 1080 by 1920 is used as the screen size.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Children exist only for visible cells, so the index is relative: with the first visible
        // position 0, position 3 is child 3, but with it at 2, position 3 is child 1.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** Presses on the grid's cell at position and holds it past the long-press timeout. */
    static void longPress(GridView grid, int position) {
        View cell = cell(grid, position);
        // The touch goes to the middle of the cell, in the grid's own coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The list checks for a tap first, then for a long press from that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // The up event reuses the down time so both events form one gesture, and the final idle
        // runs whatever the long press posted.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A long press turns on edit mode, which shows each cell's delete button. In edit mode a tap
     * opens the edit_shortcut dialog filled with that shortcut's URL, and delete removes the
     * database row. A second long press leaves edit mode, and a reopened activity keeps six
     * shortcuts in their order.
     */
    @Test
    public void aLongPressSwitchesTheGridsEditModeWhereShortcutsAreEditedAndDeleted() {
        addShortcut("Example", "example.com");
        GridView grid = activity.getCurrentTab().getView().findViewById(R.id.sites_grid);
        int example = activity.shortcuts.size() - 2;
        assertEquals(View.GONE, cell(grid, example).findViewById(R.id.delete_site).getVisibility());

        longPress(grid, 0);
        // The cell is taken after the long press so its delete button shows the edit-mode state;
        // the same view is clicked later for the delete.
        View exampleCell = cell(grid, example);
        assertEquals(View.VISIBLE, exampleCell.findViewById(R.id.delete_site).getVisibility());
        grid.performItemClick(cell(grid, 1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AddShortcutDialog edit = (AddShortcutDialog) activity.getSupportFragmentManager().findFragmentByTag("edit_shortcut");
        assertEquals("https://www.facebook.com", edit.urlInput.getText().toString());
        edit.dismiss();

        exampleCell.findViewById(R.id.delete_site).performClick();
        assertNull(LitePal.where("url=?", "http://example.com").findFirst(Shortcut.class));
        // Six cells remain once the added shortcut is gone.
        assertEquals(6, grid.getAdapter().getCount());
        longPress(grid, 0);
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.delete_site).getVisibility());

        BrowserActivity reopened = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(6, reopened.shortcuts.size());
        assertEquals("https://www.facebook.com", reopened.shortcuts.get(1).getUrl());
    }

    /**
     * The blank shortcut is saved before the activity starts so it is loaded with the rest.
     * Deleting the cell at last - 1 makes that cell show the item that followed, and it must not
     * keep an icon from the deleted one.
     */
    @Test
    public void aCellMovedToAShortcutWithNoIconShowsNone() {
        Shortcut blank = new Shortcut();
        blank.setTitle("Blank");
        blank.setUrl("https://blank.example");
        blank.setCreatedAt(new Date());
        blank.save();
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        GridView grid = activity.getCurrentTab().getView().findViewById(R.id.sites_grid);
        longPress(grid, 0);
        int last = grid.getAdapter().getCount() - 1;
        cell(grid, last - 1).findViewById(R.id.delete_site).performClick();
        ImageView icon = cell(grid, last - 1).findViewById(R.id.site_icon);
        // Both a missing drawable and a BitmapDrawable with no bitmap count as no icon.
        assertNull(icon.getDrawable() == null ? null : ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    /**
     * After the grid is emptied, a newly added shortcut does not get the icon the page reports;
     * once a second one is added the icon is stored on it, compared as the bytes BitmapUtils
     * produces.
     */
    @Test
    public void aFaviconGoesToTheNewShortcutAndIsSkippedWhenTheGridWasEmptied() {
        GridView grid = activity.getCurrentTab().getView().findViewById(R.id.sites_grid);
        longPress(grid, 0);
        while (grid.getAdapter().getCount() > 0) cell(grid, 0).findViewById(R.id.delete_site).performClick();
        addShortcut("Example", "example.com");
        WebView page = activity.browserTab.webCreator.webView;
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The icon is delivered through the WebChromeClient the activity installed on its WebView,
        // as the engine would report a page's favicon.
        shadowOf(page).getWebChromeClient().onReceivedIcon(page, icon);
        assertFalse(Arrays.equals(BitmapUtils.toBytes(icon), LitePal.where("url=?", "http://example.com").findFirst(Shortcut.class).getIcon()));

        addShortcut("Second", "second.example");
        shadowOf(page).getWebChromeClient().onReceivedIcon(page, icon);
        assertArrayEquals(BitmapUtils.toBytes(icon), LitePal.where("url=?", "http://second.example").findFirst(Shortcut.class).getIcon());
    }

    /**
     * With no page loaded, download_page saves nothing. After a load titled Example it writes
     * Download/Example.mht under external storage, one DownloadFile row and the dl_page_success
     * toast. A second save is requested from the tab's menu, and its row is still written when the
     * callback arrives after the activity was destroyed.
     */
    @Test
    public void downloadPageSavesAnMhtAndItsRowAlsoWhenTheUserLeftBeforeTheEngineAnswered() {
        send("download_page", null, null);
        assertEquals(0, LitePal.findAll(DownloadFile.class).size());

        send("go_url", "url", "https://example.com/");
        BrowserFragment tab = activity.getCurrentTab();
        // The page title is set through the tab's chrome client because it is what the saved file
        // is named after.
        tab.chromeClient.onReceivedTitle(tab.browserTab.webCreator.webView, "Example");
        send("download_page", null, null);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/Example.mht").exists());
        assertEquals(1, LitePal.findAll(DownloadFile.class).size());
        assertEquals(activity.getString(R.string.dl_page_success), ShadowToast.getTextOfLatestToast());

        // The user leaves the browser before the engine reports the saved file.
        tab.getView().findViewById(R.id.browser_menu).performClick();
        // The menu item's id is the index of its action in MENU_ACTIONS.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(Arrays.asList(BrowserFragment.MENU_ACTIONS).indexOf("download_page"), 0);
        // Destroying before idling leaves the shadow's posted callback to run on a destroyed
        // activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LitePal.findAll(DownloadFile.class).size());
    }
}
