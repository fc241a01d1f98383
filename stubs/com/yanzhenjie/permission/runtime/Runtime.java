// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package com.yanzhenjie.permission.runtime;

import java.util.List;

/** Stand-in for AndPermission 2.x Runtime: the permissions the manifest declares, and the request factory. */
public final class Runtime {
    /** The permissions the manifest declares; the caller reads them once. */
    public static List<String> sAppPermissions;
    public static final PermissionRequestFactory FACTORY = new PermissionRequestFactory();

    private Runtime() {
    }
}
