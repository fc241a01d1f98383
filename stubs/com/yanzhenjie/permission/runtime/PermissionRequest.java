// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package com.yanzhenjie.permission.runtime;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.Action;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission 2.x PermissionRequest: asks Android for runtime permissions through a
 * headless fragment of the source's activity, then runs the granted or the denied action.
 */
public final class PermissionRequest {
    final FragmentActivity activity;
    String[] permissions;
    Action<List<String>> granted;
    Action<List<String>> denied;

    PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> onGranted) {
        granted = onGranted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> onDenied) {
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
        // A granted action that was never set throws here, while AndPermission skips a callback
        // that is not set.
        granted.onAction(Arrays.asList(permissions));
    }

    /** Receives Android's answer to the request. */
    public static final class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request == null) {
                return;
            }
            // The denied action gets every requested permission here, whereas AndPermission passes
            // only the permissions that were refused.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            (allGranted ? request.granted : request.denied).onAction(Arrays.asList(request.permissions));
        }
    }
}
