// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package df;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission 2.x Runtime: asks Android for runtime permissions through a headless
 * fragment of the source's activity, then runs the granted or the denied action.
 */
public final class g_2 {
    /** The permissions the manifest declares; the caller reads them once. */
    public static List<String> b;
    /** The request factory. */
    public static final g_2 a = new g_2();

    public Request a(ef.a source) {
        return new Request((FragmentActivity) source.a);
    }

    public static final class Request {
        final FragmentActivity activity;
        String[] permissions;
        ze.a granted;
        ze.a denied;

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request a(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request b(ze.a onGranted) {
            granted = onGranted;
            return this;
        }

        public Request c(ze.a onDenied) {
            denied = onDenied;
            return this;
        }

        public void start() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.request = this;
                    activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
                    fragment.requestPermissions(permissions, 1);
                    return;
                }
            }
            granted.a(Arrays.asList(permissions));
        }
    }

    /** Receives Android's answer to the request. */
    public static final class RequestFragment extends Fragment {
        Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request == null) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            (allGranted ? request.granted : request.denied).a(Arrays.asList(request.permissions));
        }
    }
}
