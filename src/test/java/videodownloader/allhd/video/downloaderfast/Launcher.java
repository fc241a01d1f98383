package videodownloader.allhd.video.downloaderfast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The start command (README: {@code mvn -B test -Dtest=Launcher}): starts the backend stand-in,
 * opens the manifest's MAIN/LAUNCHER activity, grants the permissions it asks for, waits out each
 * screen's timers and prints every screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from api_base_url so the app's requests reach this server.
        BackendServer backend = BackendServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        System.out.println("Backend stand-in at " + backend.baseUrl);
        String lastToast = null;
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens, so screens that start each other in a loop still end the run.
        for (int screens = 0; next != null && screens < 5; screens++) {
            // An intent with no component points outside the app.
            if (next.getComponent() == null) {
                System.out.println("== leaves the app: " + next);
                return;
            }
            String name = next.getComponent().getClassName();
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + name + ": not built yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            print(activity);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("   (grants " + String.join(", ", request.requestedPermissions) + ")");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // Drops what the activity started before the grant, so the next screen is the one
                // reached afterwards.
                shadowOf(activity).clearNextStartedActivities();
                // A new int[n] is all zeros, which is PERMISSION_GRANTED for every permission.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            // The real-time sleep lets answers from other threads arrive; the six looper seconds
            // then run the screen's timers.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            String toast = ShadowToast.getTextOfLatestToast();
            // The latest toast carries over from screen to screen, so it is printed only when it
            // changes.
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("   toast: " + toast);
                lastToast = toast;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
