/*
 * Robolectric tests that drive a freshly set-up BrowserActivity through action bundles passed to
 * handleAction, then check the URL the current tab loaded, stored preferences and LitePal records.
 * send marks each bundle as from "browser_fragment" and idles the main looper, so posted fragment
 * transactions and page loads have run before any assertion. openInput and enter build on it to
 * open the URL input screen and submit text with Enter. loadedUrl reads the last URL given to the
 * current tab's web view. The tests cover URLs against searches, engine choice, input history, and
 * the tab manager's switching, removal and ten-tab cap.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;
import videodownloader.allhd.video.downloaderfast.models.Tab;

@RunWith(RobolectricTestRunner.class)
public class InputUrlAndTabsTest {
    BrowserActivity activity;

    @Before
    public void setUp() {
        // LitePal is initialised on the test application before the activity is built, because the
        // tests read and write LitePal tables straight after.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so its views and first tab
        // exist when a test begins.
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    void send(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "browser_fragment");
        bundle.putString("action", action);
        activity.handleAction(bundle);
        idle();
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper; without this, posted fragment
        // commits and loads would not have happened when a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String loadedUrl() {
        BrowserFragment tab = activity.getCurrentTab();
        // Null while the current tab has no browserTab, which is how a test sees that nothing was
        // loaded at all.
        return tab.browserTab == null ? null : shadowOf(tab.browserTab.webCreator.webView).getLastLoadedUrl();
    }

    InputUrlFragment openInput() {
        send("input_url");
        // Relies on handling "input_url" to set the activity's inputFragment field.
        return activity.inputFragment;
    }

    void enter(InputUrlFragment input, String text) {
        input.urlEdit.setText(text);
        // Only the ACTION_DOWN of Enter is sent; the tests expect that alone to submit the text.
        input.urlEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void urlsLoadAsTheyAreSearchesGoToTheChosenEngineAndBlankSendsNothing() {
        InputUrlFragment input = openInput();
        // Submitting empty text must keep the input screen added and load nothing, so loadedUrl
        // stays null.
        enter(input, "");
        assertTrue(input.isAdded());
        assertEquals(null, loadedUrl());

        input.urlEdit.setText("example.com");
        input.searchLayout.performClick();
        idle();
        assertEquals("http://example.com", loadedUrl());
        // The submitted URL is also saved as input history, and is the first row LitePal returns.
        assertEquals("http://example.com", LitePal.findAll(InputHistory.class).get(0).getUrl());

        input = openInput();
        input.searchIcon.performClick();
        // Item 1 of the engine list is expected to be Bing; picking it closes the popup and stores
        // the name under the search-engine preference key.
        ListView engines = input.enginePopup.getContentView().findViewById(R.id.search_engine_list);
        engines.performItemClick(null, 1, 1);
        assertFalse(input.enginePopup.isShowing());
        assertEquals("Bing", input.prefs.getString(input.getString(R.string.pref_key_search_engine), null));
        // Text that is not URL-like becomes a query for the chosen engine, percent-encoded: the
        // space becomes %20 and the ampersand %26.
        enter(input, "cats & dogs");
        assertEquals("https://www.bing.com/search?q=cats%20%26%20dogs", loadedUrl());
    }

    @Test
    public void tabShowsItsAdAndItsEnginePickerStoresTheChoice() {
        // Idle first so anything the tab posted while being set up, such as filling its ad area,
        // has run.
        idle();
        BrowserFragment tab = activity.getCurrentTab();
        assertEquals(1, tab.fallbackAdPlaceholder.getChildCount());
        assertEquals(View.GONE, tab.tempBigLayout.getVisibility());

        // The tab's own engine picker shares the preference with the input screen; item 3 is
        // expected to be DuckDuckGo, and both engine icons must switch to its drawable, checked by
        // the resource id each drawable came from.
        tab.urlEngineIcon.performClick();
        ((ListView) tab.enginePopup.getContentView()).performItemClick(null, 3, 3);
        assertFalse(tab.enginePopup.isShowing());
        assertEquals("DuckDuckGo", tab.prefs.getString(tab.getString(R.string.pref_key_search_engine), null));
        assertEquals(R.drawable.duckduckgo, shadowOf(tab.toolbarEngineIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.duckduckgo, shadowOf(tab.urlEngineIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inputHistoryOpensDeletesCopiesAndClears() {
        // Dates of 1000 and 2000 ms give a known order: the later entry, b.example, must be listed
        // first.
        new InputHistory("http://a.example", "http://a.example", new Date(1000)).save();
        new InputHistory("http://b.example", "http://b.example", new Date(2000)).save();
        InputUrlFragment input = openInput();
        assertEquals(2, input.historyAdapter.getCount());
        assertEquals("http://b.example", input.historyItems.get(0).getUrl());

        // The long-click listener is called directly for row 0 (b.example), which opens the delete
        // popup; deleting removes the row from both the database and the adapter.
        input.historyList.getOnItemLongClickListener().onItemLongClick(input.historyList, input.historyList, 0, 0);
        input.deletePopup.getContentView().findViewById(R.id.popup_delete).performClick();
        assertEquals(1, LitePal.findAll(InputHistory.class).size());
        assertEquals(1, input.historyAdapter.getCount());

        // After that delete, row 0 is a.example; copy link must put it on the clipboard as a URI.
        input.historyList.getOnItemLongClickListener().onItemLongClick(input.historyList, input.historyList, 0, 0);
        input.deletePopup.getContentView().findViewById(R.id.popup_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.example", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());

        // Clearing history must empty the LitePal table and the adapter together.
        input.getView().findViewById(R.id.input_url_clear_history).performClick();
        assertEquals(0, LitePal.findAll(InputHistory.class).size());
        assertEquals(0, input.historyAdapter.getCount());

        // A fresh screen reads the new entry, and tapping row 0 loads its URL in the current tab.
        new InputHistory("http://c.example", "http://c.example", new Date()).save();
        input = openInput();
        input.historyList.performItemClick(null, 0, 0);
        idle();
        assertEquals("http://c.example", loadedUrl());
    }

    /** The tab manager's row at position, laid out as the screen shows it. */
    static View row(TabManageFragment manager, int position) {
        // Measuring and laying the list out at a full-screen size makes the RecyclerView create
        // and bind its holders; before layout findViewHolderForAdapterPosition has none to return.
        manager.tabList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        manager.tabList.layout(0, 0, 1080, 1920);
        return manager.tabList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabManagerSwitchesRemovesAndStopsAtTen() {
        // Two added tabs plus the first make three, and the newest one, at position 2, is the
        // selected one.
        send("add_browser_fragment");
        send("add_browser_fragment");
        send("show_tab_manage_fragment");
        TabManageFragment manager = activity.tabManageFragment;
        assertEquals(3, manager.tabAdapter.getItemCount());
        assertEquals(2, manager.tabAdapter.selectedPosition);

        BrowserFragment second = activity.tabs.get(1);
        // Clicking row 1 must make the second tab current, show it and hide the manager.
        row(manager, 1).performClick();
        idle();
        assertSame(second, activity.getCurrentTab());
        assertTrue(second.isVisible() && manager.isHidden());

        send("show_tab_manage_fragment");
        // Removing the first tab leaves two tabs in the activity, the adapter and the Tab table;
        // the second tab stays current and its selected position moves from 1 down to 0.
        row(manager, 0).findViewById(R.id.tab_item_remove).performClick();
        idle();
        assertEquals(2, activity.tabs.size());
        assertEquals(2, manager.tabAdapter.getItemCount());
        assertEquals(2, LitePal.findAll(Tab.class).size());
        assertSame(second, activity.getCurrentTab());
        assertEquals(0, manager.tabAdapter.selectedPosition);

        // Two tabs plus eight more reach ten, so the manager's add button must refuse an eleventh
        // and say so in a toast.
        for (int i = 0; i < 8; i++) send("add_browser_fragment");
        send("show_tab_manage_fragment");
        manager.getView().findViewById(R.id.tabs_add).performClick();
        assertEquals(10, activity.tabs.size());
        assertEquals("tabs limit 10", ShadowToast.getTextOfLatestToast());
    }
}
