/*
 * Robolectric tests for AllDownloadActivity's Videos tab (position 1, DownloadingFragment) and
 * Images tab (position 2, SavedVideosFragment), using files written into "Download/Video
 * Downloader" under external storage. Folder scans run as AsyncTasks on an executor set in setUp,
 * and await polls the main looper for up to thirty seconds until a scan's result is shown. row
 * binds an adapter row into a new holder, so rows can be clicked without laying the list out.
 * FileProvider's cached roots are cleared before and after each test.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.browser.BrowserFragment;
import app.browser.DownloadingFragment;
import app.browser.SavedVideosFragment;
import videodownloader.allhd.video.downloaderfast.R;

/** The downloads screen's "Videos" and "Images" tabs, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class AllDownloadActivityTest {
    private File folder;

    /**
     * FileProvider keeps the roots it first read in a static map, while each test gets its own
     * external storage folder: forget them before and after a test that shares.
     */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private static map, reached by reflection and cleared with its
        // key left as is.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        forgetProviderRoots();
    }

    @Before
    public void setUp() throws Exception {
        forgetProviderRoots();
        // the folder scan gets its own thread, whatever AsyncTasks earlier tests left running
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        folder = new File(Environment.getExternalStorageDirectory(), "Download/Video Downloader");
        // mkdirs gives each test its folder; the file helper writes straight into it.
        folder.mkdirs();
    }

    private void file(String name, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only "empty.mp4" is written with zero bytes, every other file with ten, so a test
            // can see empty files left out.
            out.write(name.equals("empty.mp4") ? new byte[0] : new byte[10]);
        }
        // The modified times set the listing order: the newest file comes first.
        file.setLastModified(modified);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private AllDownloadActivity open(int tab) {
        AllDownloadActivity activity = Robolectric.buildActivity(AllDownloadActivity.class).setup().get();
        // Idling after switching pages lets the pager create and start the chosen tab's fragment.
        activity.viewPager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment tab(AllDownloadActivity activity, Class<?> type) {
        // Returns the first fragment of that type in the activity's fragment manager, and fails if
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Binds row position of the adapter into a fresh holder, as the list does. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The FrameLayout is only a parent for inflation; view type 0 is passed to the adapter.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void videosTabListsPlaysSharesDeletesAndClears() throws Exception {
        file("old.mp4", 1_000_000);
        file("new.ts", 2_000_000);
        file(".hidden.mp4", 3_000_000);
        file("empty.mp4", 3_000_000);
        file("photo.jpg", 3_000_000);
        AllDownloadActivity activity = open(1);
        DownloadingFragment videos = (DownloadingFragment) tab(activity, DownloadingFragment.class);
        // Of the five files only old.mp4 and new.ts are expected: the hidden, empty and .jpg files
        // are left out, and new.ts, newer at 2,000,000 ms, comes first.
        await(() -> videos.adapter.getItemCount() == 2);
        assertEquals("new.ts", videos.videos.get(0).getTitle());
        assertEquals("old.mp4", videos.videos.get(1).getTitle());

        // Row 1 is old.mp4; tapping it must start download_Video_Play with that file's path.
        RecyclerView.ViewHolder row = row(videos.recyclerView, 1);
        row.itemView.findViewById(R.id.cv_video_list).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(download_Video_Play.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "old.mp4").getPath(), play.getStringExtra("path"));

        // a sharing app for videos
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        row.itemView.findViewById(R.id.more).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is the send intent, with a content URI from
        // the app's FileProvider authority as its stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("videodownloader.allhd.video.downloaderfast.provider", stream.getAuthority());

        // From API 30 the system confirms the delete; its result refreshes the list.
        row.itemView.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming with ad_ok must dismiss the dialog.
        confirm.findViewById(R.id.ad_ok).performClick();
        assertFalse(confirm.isShowing());
        // The test deletes the file itself, and the true result shows it was still there, then
        // feeds result code 2 with RESULT_OK to trigger a rescan.
        assertTrue(new File(folder, "old.mp4").delete());
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        await(() -> videos.adapter.getItemCount() == 1);

        // Clear all asks in an AlertDialog; its positive button must empty the list and remove
        // new.ts while photo.jpg, not a video, is kept.
        videos.rootView.findViewById(R.id.clear_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, videos.adapter.getItemCount());
        assertFalse(new File(folder, "new.ts").exists());
        assertTrue(new File(folder, "photo.jpg").exists());
    }

    @Test
    public void videosTabListsEachFileOnceWhenItsScansOverlap() throws Exception {
        file("a.mp4", 1_000_000);
        file("b.ts", 2_000_000);
        // the scans wait until the tab is shown, as a slow folder scan would
        List<Runnable> scans = new ArrayList<>();
        // The executor only stores each scan, so several scans can be queued and then run
        // together.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        AllDownloadActivity activity = Robolectric.buildActivity(AllDownloadActivity.class).setup().get();
        // Setup together with the tab click must queue more than one scan for the Videos tab.
        activity.tabLayout.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadingFragment videos = (DownloadingFragment) tab(activity, DownloadingFragment.class);
        assertTrue(scans.size() > 1);
        // Running every queued scan must still list each file once: two rows, newest, b.ts, first.
        scans.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, videos.adapter.getItemCount());
        assertEquals("b.ts", videos.videos.get(0).getTitle());
    }

    @Test
    public void imagesTabListsAndDeletesThenBackLeaves() throws Exception {
        file("a.png", 1_000_000);
        file("b.jpg", 2_000_000);
        file("clip.mp4", 2_000_000);
        AllDownloadActivity activity = open(2);
        SavedVideosFragment images = (SavedVideosFragment) tab(activity, SavedVideosFragment.class);
        // Only the two images are listed, not clip.mp4, and b.jpg, the newer, comes first.
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        assertEquals("b.jpg", images.videos.get(0).getTitle());
        // Row 1 is a.png; tapping its thumbnail must open ImageViewActivity.
        row(images.recyclerView, 1).itemView.findViewById(R.id.video_thumb).performClick();
        assertEquals(ImageViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Deleting row 0 after confirming must remove b.jpg from the list and from the folder.
        row(images.recyclerView, 0).itemView.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_ok).performClick();
        assertEquals(1, images.recyclerView.getAdapter().getItemCount());
        assertFalse(new File(folder, "b.jpg").exists());

        // The static overlayOpen flag is true while this screen is open; back must clear it and
        // finish the activity.
        assertTrue(BrowserFragment.overlayOpen);
        activity.onBackPressed();
        assertFalse(BrowserFragment.overlayOpen);
        assertTrue(activity.isFinishing());
    }
}
