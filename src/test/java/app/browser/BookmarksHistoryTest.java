/*
 * Drives BrowserActivity in Robolectric through its bookmark and history screens, checking results
 * against BookmarkManager's stored lists. The helpers do five things: send actions through
 * handleAction as if from the browser fragment, load pages into the current tab and report their
 * titles, lay out a list so its rows exist, press OK on the latest dialog, and pick items from the
 * tab's popup menu. Each helper idles the main looper afterwards so posted work has finished
 * before the assertions run.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.download.ui.PopupMenuItemListener;
import data.BookmarkManager;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryTest {
    BrowserActivity activity;

    @Before
    public void setUp() {
        // LitePal is initialized with the application before the activity is built, so its
        // database is ready when the activity starts.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    void send(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "browser_fragment");
        bundle.putString("action", action);
        activity.handleAction(bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads a page in the current tab as the web view reports it, a minute after the last one. */
    void visit(String url, String title) {
        // Advancing the clock a minute gives each visit a later time, so history order, newest
        // first, follows visit order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        BrowserFragment tab = activity.getCurrentTab();
        tab.loadUrl(url, false);
        // The title is reported through the tab's chrome client after loadUrl, as a real page load
        // would report it.
        tab.chromeClient.onReceivedTitle(tab.browserTab.webCreator.webView, title);
    }

    RecyclerView list(String tag) {
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.bookmark_list);
        // A RecyclerView with no parent creates no row views until it is measured and laid out.
        // Without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling after the OK click lets the action the dialog confirmed finish before the caller
        // checks it.
        dialog.findViewById(R.id.ad_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the current tab's menu button, then the menu's item for action. */
    void menu(String action) {
        activity.getCurrentTab().getView().findViewById(R.id.browser_menu).performClick();
        // The menu item id passed here is the action's index in BrowserFragment.MENU_ACTIONS, so
        // item ids must match positions in that array.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(Arrays.asList(BrowserFragment.MENU_ACTIONS).indexOf(action), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookmarkingStoresTheCurrentTabsPageOnceAndVisitedPagesGoToHistory() {
        // No page has loaded yet, so bookmarking fails and shows the failure toast.
        menu("add_bookmark");
        assertEquals(activity.getString(R.string.toast_add_bookmark_failed), ShadowToast.getTextOfLatestToast());

        visit("https://alpha.example/", "Alpha Page");
        // A second tab opens before Gamma loads, so the bookmark must come from the current tab
        // rather than the first.
        send("add_browser_fragment");
        visit("https://gamma.example/", "Gamma Page");
        ShadowToast.reset();
        menu("add_bookmark");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toast_add_bookmark_successful), ShadowToast.getTextOfLatestToast());
        // Adding the same page again is refused rather than stored twice, which the size check
        // below confirms.
        menu("add_bookmark");
        assertEquals(activity.getString(R.string.alreadyadded), ShadowToast.getTextOfLatestToast());

        BookmarkManager store = new BookmarkManager(activity);
        assertEquals(1, store.getBookmarks().size());
        assertEquals("https://gamma.example/", store.getBookmarks().get(0).url);
        assertEquals("https://gamma.example/", store.getHistory().get(0).url);
        // History holds both visits from the two tabs, newest first.
        assertEquals(2, store.getHistory().size());
    }

    @Test
    public void aBookmarkRowOpensItsPageAndTheTrashClearsTheList() {
        visit("https://example.com/", "Example");
        send("add_bookmark");
        // Showing the home page moves the tab off example.com, so the URL check below proves the
        // bookmark row reloaded the page.
        activity.getCurrentTab().showHome(true);

        send("show_bookmark");
        list("history_bookmark").findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row closes the bookmark screen and loads its URL in the current tab.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("history_bookmark"));
        assertEquals("https://example.com/", activity.getCurrentTab().getCurrentUrl());

        send("show_bookmark");
        BookmarkFragment bookmarks = (BookmarkFragment) activity.getSupportFragmentManager().findFragmentByTag("history_bookmark");
        // The trash button asks for confirmation, and only after confirm do the list and the
        // stored bookmarks clear.
        bookmarks.deleteButton.performClick();
        confirm();
        assertEquals("Bookmark Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bookmarks.emptyText.getVisibility());
        assertEquals(0, new BookmarkManager(activity).getBookmarks().size());
    }

    @Test
    public void historyRowsCopyDeleteAndClear() {
        visit("https://example.com/", "Example");
        visit("https://example.org/", "Other");
        send("show_history");
        HistoryFragment history = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("history");
        assertEquals(2, list("history").getAdapter().getItemCount());

        // Row 0 is the newest visit, example.org, so copying puts that URL on the clipboard.
        new PopupMenuItemListener(history.adapter, 0).onMenuItemClick(new RoboMenuItem(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Choosing the item with id incognito and confirming removes row 0, which leaves only
        // example.com.
        new PopupMenuItemListener(history.adapter, 0).onMenuItemClick(new RoboMenuItem(R.id.incognito));
        confirm();
        assertEquals(1, history.adapter.getItemCount());
        assertEquals("https://example.com/", new BookmarkManager(activity).getHistory().get(0).url);

        history.deleteButton.performClick();
        confirm();
        assertEquals("History Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, history.emptyText.getVisibility());
        assertTrue(new BookmarkManager(activity).getHistory().isEmpty());
        // Pressing trash with history already empty shows the empty-history toast.
        history.deleteButton.performClick();
        assertEquals("History is empty..", ShadowToast.getTextOfLatestToast());

        // Back closes the history screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("history"));
    }
}
