// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), which no registry serves.
package ef;

import android.content.Context;

/** Stand-in for AndPermission 2.x ContextSource: the screen a permission request is made from. */
public class a {
    public final Context a;

    public a(Context context) {
        this.a = context;
    }
}
