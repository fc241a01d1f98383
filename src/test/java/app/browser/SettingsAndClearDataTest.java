/*
 * Robolectric tests for BrowserActivity's settings and clear-data screens. setUp loads a page
 * first so the current tab has a browserTab with WebSettings, then opens settings; send passes a
 * URL, which may be null, with each action and idles the main looper. pick opens a settings row's
 * CheckListDialog, found by its "check_list_dialog" tag, chooses an item and checks that the
 * dialog has closed. Assertions then compare the stored preference string, the summary text on the
 * settings screen and the tab's live WebSettings.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import data.BookmarkManager;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndClearDataTest {
    BrowserActivity activity;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Loading a page first gives the current tab the browserTab whose WebSettings the picker
        // test inspects.
        send("go_url", "https://example.com/");
        send("show_settings_fragment", null);
    }

    void send(String action, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "browser_fragment");
        bundle.putString("action", action);
        bundle.putString("url", url);
        activity.handleAction(bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a settings row's check list and picks the item at position. */
    void pick(int row, int position) {
        activity.settingsFragment.getView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up only after the click and an idle, since showing it commits a
        // fragment transaction that is not done at once.
        CheckListDialog dialog = (CheckListDialog) activity.getSupportFragmentManager().findFragmentByTag("check_list_dialog");
        dialog.listView.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    String pref(int key) {
        return activity.preferences.getString(activity.getString(key), null);
    }

    String summary(int id) {
        return ((TextView) activity.settingsFragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pickersStoreUpdateTheSummaryAndApplyToTheTab() {
        // The same WebSettings object is kept for the whole test, so each choice must change it in
        // place.
        WebSettings tab = activity.getCurrentTab().browserTab.agentWebSettings.webSettings;
        // Item 1 of the user-agent list is expected to be iPhone: it is stored, shown as the
        // summary, and put into the tab's user-agent string.
        pick(R.id.user_agent_layout, 1);
        assertEquals("iPhone", pref(R.string.pref_key_user_agent));
        assertEquals("iPhone", summary(R.id.cur_user_agent));
        assertTrue(tab.getUserAgentString().contains("iPhone"));

        // Item 0 of the text-size list stores "200" as a string, shows "Largest", and sets the
        // tab's text zoom to 200.
        pick(R.id.text_size_layout, 0);
        assertEquals("200", pref(R.string.pref_key_text_zoom_size));
        assertEquals("Largest", summary(R.id.cur_text_size));
        assertEquals(200, tab.getTextZoom());

        pick(R.id.search_engine_layout, 3);
        assertEquals("DuckDuckGo", pref(R.string.pref_key_search_engine));
        assertEquals("DuckDuckGo", summary(R.id.cur_search_engine));

        // The switches are expected to apply when checked, with no idle; the cast to
        // RoboWebSettings is needed because WebSettings has no getter for the geolocation flag.
        activity.settingsFragment.noPictureSwitch.setChecked(true);
        activity.settingsFragment.locationSwitch.setChecked(true);
        assertTrue(tab.getBlockNetworkImage());
        assertTrue(((RoboWebSettings) tab).getGeolocationEnabled());
    }

    @Test
    public void clearDataClearsWhatIsTickedOrAsksForOne() {
        send("show_clear_data_fragment", null);
        ClearDataFragment clear = activity.clearDataFragment;
        TextView button = clear.getView().findViewById(R.id.clear_history);
        // With no box ticked, clearing must only show the toast asking the user to tick one.
        button.performClick();
        assertEquals(activity.getString(R.string.you_need_check_one_item), ShadowToast.getTextOfLatestToast());

        // One entry in each store, browsing history, typed input history and cookies, so each can
        // be checked as emptied.
        new BookmarkManager(activity).addHistory("Example", "https://example.com/");
        new InputHistory("https://example.com/", "https://example.com/", new Date()).save();
        CookieManager.getInstance().setCookie("https://example.com/", "a=1");
        // The history box is expected to clear both histories, and the cookies box the cookie
        // store.
        clear.historyCheckBox.setChecked(true);
        clear.cookiesCheckBox.setChecked(true);
        button.performClick();
        assertEquals(activity.getString(R.string.clear_history_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BookmarkManager(activity).getHistory().size());
        assertEquals(0, LitePal.findAll(InputHistory.class).size());
        assertFalse(CookieManager.getInstance().hasCookies());
    }
}
