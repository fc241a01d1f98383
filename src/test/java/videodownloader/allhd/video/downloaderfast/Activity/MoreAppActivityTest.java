/*
 * Starts the local BackendServer on the port of api_base_url so the app's requests reach it, lets
 * the splash screen fill its static appList, and then checks what MoreAppActivity shows. The
 * second test replaces that static list with an empty one, so the two tests rely on the shared
 * list rather than on their own state, and the backend is stopped once after all of them.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Idling after setup lets the list bind and lay out its rows before they are read.
     */
    private static MoreAppActivity open() {
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The splash reads the backend's apps; More apps shows their names and a tap asks for the store page. */
    @Test
    public void showsTheBackendsAppsAndOpensTheirStorePage() throws Exception {
        BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waits up to 200 rounds of 50 ms for two apps; there is no assert here, the name check
        // below fails if the list never filled.
        for (int i = 0; i < 200 && SplashScreenActivity.appList.size() < 2; i++) {
            Thread.sleep(50);
        }
        MoreAppActivity activity = open();
        assertEquals(View.GONE, activity.spaceText.getVisibility());
        Set<String> names = new HashSet<>();
        // Names go into a set because the row order is not checked.
        for (int i = 0; i < activity.appRecycler.getChildCount(); i++) {
            names.add(((TextView) activity.appRecycler.getChildAt(i).findViewById(R.id.rv_textView)).getText().toString());
        }
        assertEquals(Set.of("Photo Editor", "Music Player"), names);

        View first = activity.appRecycler.getChildAt(0);
        first.findViewById(R.id.rrelll).performClick();
        String name = ((TextView) first.findViewById(R.id.rv_textView)).getText().toString();
        // The package each name maps to comes from the backend's app data.
        String pkg = name.equals("Photo Editor") ? "com.example.photoeditor" : "com.example.musicplayer";
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyListKeepsThePlaceholderAndBackCloses() {
        // The static list is replaced by an empty one, so no rows are bound and the placeholder
        // stays.
        SplashScreenActivity.appList = new ArrayList<>();
        MoreAppActivity activity = open();
        assertEquals(View.VISIBLE, activity.spaceText.getVisibility());
        assertEquals(View.GONE, activity.appRecycler.getVisibility());
        // The toolbar's navigation button is its ImageButton child, and clicking it must finish
        // the screen.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) activity.toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
