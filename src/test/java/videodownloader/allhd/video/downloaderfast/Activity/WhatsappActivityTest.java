/*
 * Robolectric tests of WhatsappActivity and ImageViewActivity over real files. Before each test,
 * five status files with set modification times are written to WhatsApp/Media/.Statuses under
 * external storage, and saved statuses end up in Download/Video Downloader. The video tab
 * (DownloadsVideoFragment) and the image tab (WhatsappStatusFragment) are looked up in the
 * fragment manager by type. Each test taps a row's play_btn or image and checks the saved file,
 * the toast, the button's state and the intent started next. The last test builds
 * ImageViewActivity directly with a list holding one unsaved image and one saved image.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.browser.DownloadsVideoFragment;
import app.browser.WhatsappStatusFragment;
import videodownloader.allhd.video.downloaderfast.Player.Video_Play;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

/** The WhatsApp status saver: both listings, save (and save twice), the image viewer's paging and share. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {
    /**
     * The folder the listings read statuses from; the second field is the folder saved statuses
     * are written to.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    private final File saved = new File(Environment.getExternalStorageDirectory(), "Download/Video Downloader");

    /**
     * Writes the file's name as its content and sets its modification time in milliseconds, which
     * orders the listings newest first.
     */
    private void status(String name, long modified) throws IOException {
        File file = new File(statuses, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
    }

    @Before
    public void statuses() throws IOException {
        statuses.mkdirs();
        // notes.txt is the newest file but appears in neither listing, as the title assertions
        // show. The times 2000000 against 1000000 put each new.* before its old.*.
        status("old.mp4", 1000000L);
        status("new.mp4", 2000000L);
        status("old.jpg", 1000000L);
        status("new.png", 2000000L);
        status("notes.txt", 3000000L);
    }

    /**
     * Returns the first fragment of the given type, or fails with an AssertionError naming that
     * type.
     */
    private <T extends Fragment> T tab(WhatsappActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    private static List<String> titles(List<DataModel> items) {
        List<String> titles = new ArrayList<>();
        for (DataModel item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * The play_btn of the row at that position; the row must already be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static View button(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(videodownloader.allhd.video.downloaderfast.R.id.play_btn);
    }

    @Test
    public void videoTabListsSavesAndThenPlays() {
        ActivityController<WhatsappActivity> controller = Robolectric.buildActivity(WhatsappActivity.class).setup();
        WhatsappActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        DownloadsVideoFragment videos = tab(activity, DownloadsVideoFragment.class);
        // Only the two videos are listed, newest first.
        assertEquals(List.of("new.mp4", "old.mp4"), titles(videos.videos));

        // Saving the first video writes new.mp4 to the saved folder, shows the success toast and
        // hides the row's button.
        button(videos.recyclerView, 0).performClick();
        assertTrue(new File(saved, "new.mp4").exists());
        assertEquals("Video Saved Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, button(videos.recyclerView, 0).getVisibility());

        // Back on the screen, the saved video's button plays it.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button(videos.recyclerView, 0).getVisibility());
        button(videos.recyclerView, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Play.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals("whatsapp", play.getStringExtra("from"));

        // the saved video's row, recycled for the unsaved one, shows no play icon
        RecyclerView.ViewHolder row = videos.recyclerView.findViewHolderForAdapterPosition(0);
        // Rebinding the same holder to position 1, the unsaved old.mp4, must replace the play icon
        // instead of keeping the one left by the saved row.
        assertEquals(R.drawable.ic_play_video, shadowOf(((ImageView) button(videos.recyclerView, 0)).getDrawable()).getCreatedFromResId());
        videos.recyclerView.getAdapter().onBindViewHolder(row, 1);
        assertNotEquals(R.drawable.ic_play_video, shadowOf(((ImageView) row.itemView.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void imageTabListsSavesAndOpensTheViewer() {
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WhatsappStatusFragment images = tab(activity, WhatsappStatusFragment.class);
        // Images are listed apart from videos, png and jpg alike, newest first.
        assertEquals(List.of("new.png", "old.jpg"), titles(images.statusFiles));

        // Position 1 is old.jpg, the older image.
        button(images.recyclerView, 1).performClick();
        assertTrue(new File(saved, "old.jpg").exists());
        assertEquals("Save Image Successfully.", ShadowToast.getTextOfLatestToast());

        images.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(videodownloader.allhd.video.downloaderfast.R.id.status_imageview).performClick();
        // The viewer gets the tapped position as "pos" and the whole two-image list as
        // "imagearray".
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("pos", -1));
        assertEquals(2, ((List<?>) view.getSerializableExtra("imagearray")).size());

        // Pressing back on this screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerPagesAndShares() {
        saved.mkdirs();
        // Moving new.png into the saved folder makes the second item one that is already saved,
        // while old.jpg stays unsaved.
        new File(statuses, "new.png").renameTo(new File(saved, "new.png"));
        ArrayList<DataModel> items = new ArrayList<>();
        for (File file : new File[]{new File(statuses, "old.jpg"), new File(saved, "new.png")}) {
            DataModel item = new DataModel();
            item.setPath(file.getPath());
            item.setTitle(file.getName());
            items.add(item);
        }
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageViewActivity.class).putExtra("path", items.get(0).getPath())
                .putExtra("fromWhich", "whatsapp").putExtra("pos", 0).putExtra("imagearray", items);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        // The download button shows for the unsaved first image and hides after paging to the
        // saved one; imagePath follows the page.
        assertEquals(View.VISIBLE, viewer.downloadImage.getVisibility());

        viewer.viewPager.setCurrentItem(1);
        assertEquals(items.get(1).getPath(), viewer.imagePath);
        assertEquals(View.GONE, viewer.downloadImage.getVisibility());

        viewer.shareImage.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser carries the send intent in EXTRA_INTENT. Its stream is a content URI under
        // the "<package>.provider" authority, pointing at the saved new.png.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("new.png"));
    }
}
