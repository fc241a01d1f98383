// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package com.yanzhenjie.permission.source;

import android.content.Context;

/** Stand-in for AndPermission 2.x ContextSource: the screen a permission request is made from. */
public class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
