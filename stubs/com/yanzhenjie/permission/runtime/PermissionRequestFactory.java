// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package com.yanzhenjie.permission.runtime;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.source.ContextSource;

/** Stand-in for AndPermission 2.x PermissionRequestFactory: a request made from the source's activity. */
public final class PermissionRequestFactory {
    public PermissionRequest create(ContextSource source) {
        return new PermissionRequest((FragmentActivity) source.context);
    }
}
