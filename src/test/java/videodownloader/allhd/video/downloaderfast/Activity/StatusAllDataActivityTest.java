/*
 * Robolectric tests of StatusAllDataActivity and its CategoryVideoFragment tabs against
 * BackendServer, started once for the class at DEFAULT_PORT. Network answers come back on other
 * threads, so every wait goes through waitFor, which alternates short sleeps with idling the main
 * looper until a condition holds. The helpers find the tab on screen by getUserVisibleHint and
 * return its fragment once the adapter holds the expected count. The tests read the fragment's
 * paging fields (currentPage, loading, reachedEnd) and, in one test, those of the
 * Video_player_activity opened from the grid, stopping and restarting the server to cut the
 * connection.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.browser.CategoryVideoFragment;
import backend.BackendServer;
import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;

/** The status screen against the backend stand-in: categories, the token → URL → data chain, paging, search, a tap, no network, a connection lost mid-paging. */
@RunWith(RobolectricTestRunner.class)
public class StatusAllDataActivityTest {

    /**
     * Base URL of the running server, used to check the url_status extra passed to the player.
     */
    static String base;

    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start(BackendServer.DEFAULT_PORT).baseUrl;
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the backend's answers (on OkHttp's threads) have been handled. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds; the assertion after the loop fails the
        // test if the condition never came true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Titles in list order, so a whole list can be compared as one string such as "[Funny cat,
     * Funny dog, Funny baby]".
     */
    static ArrayList<String> titles(ArrayList<AllDataModel.AllData> items) {
        ArrayList<String> titles = new ArrayList<>();
        for (AllDataModel.AllData item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    /** The first tab's fragment, once its grid holds all three videos of the first category. */
    private CategoryVideoFragment openFirstCategory(StatusAllDataActivity activity) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local variable; it keeps the last
        // match found.
        CategoryVideoFragment[] first = new CategoryVideoFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint picks the tab on screen. The null check skips a fragment
                // whose adapter is not built yet, and a count of three means both pages of the
                // first category have arrived.
                if (fragment instanceof CategoryVideoFragment && fragment.getUserVisibleHint()
                        && ((CategoryVideoFragment) fragment).adapter != null && ((CategoryVideoFragment) fragment).adapter.getItemCount() == 3) {
                    first[0] = (CategoryVideoFragment) fragment;
                }
            }
            return first[0] != null;
        });
        return first[0];
    }

    @Test
    public void tabsFromTheCategoriesAndTheGridPagesOn() throws Exception {
        StatusAllDataActivity activity = Robolectric.buildActivity(StatusAllDataActivity.class).setup().get();
        CategoryVideoFragment fragment = openFirstCategory(activity);
        // Tab titles follow the categories in the order the backend sends them.
        assertEquals("Funny", ((TextView) activity.tabLayout.getTabAt(0)).getText().toString());
        assertEquals("Love", ((TextView) activity.tabLayout.getTabAt(1)).getText().toString());
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        // Page 1 holds two videos; the grid showed its end, so page 2 (the third video) was appended.
        assertEquals(2, fragment.currentPage);
        assertTrue(fragment.reachedEnd);
        assertEquals("[Funny cat, Funny dog, Funny baby]", titles(fragment.adapter.items).toString());
        // The first cell's name view must show the first item's title, which checks the binding as
        // well as the data.
        View cell = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Funny cat", ((TextView) cell.findViewById(R.id.video_status_name)).getText().toString());

        // Tapping the second cell (position 1) starts the player with that position, the number of
        // pages reached so far and the endpoint the grid pages through. It also stores the list in
        // the default shared preferences under "list".
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_player_activity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, started.getIntExtra("total_Pages", -1));
        assertEquals(base + "videos", started.getStringExtra("url_status"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("list", "").contains("Funny baby"));

        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The filter ignores case: "DOG" keeps only "Funny dog", and an empty query brings back
        // all three.
        search.setQuery("DOG", false);
        assertEquals("[Funny dog]", titles(fragment.adapter.items).toString());
        search.setQuery("", false);
        assertEquals(3, fragment.adapter.getItemCount());
    }

    /**
     * Taps the second tab, then the third ("Dance", nine videos, five pages of two) while the first
     * page that showing the second started for it is still loading; returns its grid once three
     * pages fill it.
     */
    private CategoryVideoFragment openThirdCategory(StatusAllDataActivity activity) throws InterruptedException {
        // Tabs exist only once the categories have arrived, so the test waits for the adapter
        // before any tap.
        waitFor(() -> activity.viewPager.getAdapter() != null);
        ((View) activity.tabLayout.getTabAt(1)).performClick();
        ShadowLooper.idleMainLooper();
        ((View) activity.tabLayout.getTabAt(2)).performClick();
        ShadowLooper.idleMainLooper();
        CategoryVideoFragment[] third = new CategoryVideoFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CategoryVideoFragment && fragment.getUserVisibleHint()) {
                    third[0] = (CategoryVideoFragment) fragment;
                }
            }
            // Six items are three pages of two. Waiting for loading to be false as well means no
            // further page is in flight when the grid is returned.
            return third[0].adapter.getItemCount() >= 6 && !third[0].loading;
        });
        return third[0];
    }

    /** A swipe up and back down on a list that is at its end. */
    private static void swipeUpAndDown(androidx.recyclerview.widget.RecyclerView list) {
        // Scrolling up first gives the list room to move. A downward scrollBy on a list already at
        // its end does not move it, so no scroll callback would run to ask for the next page.
        list.scrollBy(0, -list.getHeight());
        list.scrollBy(0, list.getHeight());
    }

    @Test
    public void aLoadThatFailsWithTheConnectionIsAskedAgainByTheNextScroll() throws Exception {
        StatusAllDataActivity activity = Robolectric.buildActivity(StatusAllDataActivity.class).setup().get();
        CategoryVideoFragment grid = openThirdCategory(activity);
        // The grid rebuilt by the tap shows its own pages only, not those the first load still brought.
        assertEquals("[Dance 1, Dance 2, Dance 3, Dance 4, Dance 5, Dance 6]", titles(grid.adapter.items).toString());
        // Three pages of two have been loaded.
        assertEquals(3, grid.currentPage);

        // The connection drops: the grid's next page fails, then the player's (opened on the last video).
        BackendServer.stop();
        try {
            // The scroll reaches the end and asks for page four, which fails; waiting for loading
            // to clear confirms the failure was handled.
            grid.recyclerView.scrollBy(0, grid.recyclerView.getHeight());
            waitFor(() -> !grid.loading);
            // Position 5 is the last loaded video, so the player opened on it also asks for page
            // four right away and fails the same way.
            grid.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
            // The player is built from the intent the grid started, so it gets the same extras a
            // real launch would.
            Video_player_activity player = Robolectric.buildActivity(Video_player_activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            waitFor(() -> !player.loadingMore);
            // After the failures both loading dialogs are closed, both page counters stay at three
            // and the player still holds six videos. The failed page is not counted, so the next
            // scroll asks for it again.
            assertFalse(grid.loadingDialog.isShowing());
            assertFalse(player.loadingDialog.isShowing());
            assertEquals(3, grid.currentPage);
            assertEquals(3, player.currentPage);
            assertEquals(6, player.adapter.getItemCount());

            // Back online, the next scroll asks for the page that failed, and paging goes on to the end.
            BackendServer.start(BackendServer.DEFAULT_PORT);
            swipeUpAndDown(grid.recyclerView);
            swipeUpAndDown(player.recyclerView);
            // Page four brings Dance 7 and Dance 8, hence eight items in each list.
            waitFor(() -> grid.adapter.getItemCount() == 8 && player.adapter.getItemCount() == 8);
            assertEquals("Dance 7", grid.adapter.items.get(6).title);
            assertEquals("Dance 7", player.dataList.get(6).title);
            // Two screens down reach page five, the last, which holds Dance 9; loadingFinished
            // shows that no page remains.
            player.recyclerView.scrollBy(0, 2 * player.recyclerView.getHeight());
            waitFor(() -> player.adapter.getItemCount() == 9);
            assertTrue(player.loadingFinished);
        } finally {
            // Restarting here leaves the server running for later tests, even when an assertion
            // fails while it is stopped.
            BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void withoutNetworkTheRetryViewThenTheTabs() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the activity treats the device as offline and shows the retry
        // view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StatusAllDataActivity activity = Robolectric.buildActivity(StatusAllDataActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        // A retry while still offline only shows the toast; no tabs are built.
        activity.retryButton.performClick();
        assertEquals("Please check your internet connection..", ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());

        // A connected Wi-Fi network lets the next retry load the categories and the first tab.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.retryButton.performClick();
        openFirstCategory(activity);
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        assertEquals("Love", ((TextView) activity.tabLayout.getTabAt(1)).getText().toString());

        // The toolbar's back arrow closes the screen.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
