/*
 * Passes process lifecycle events on to AppOpenManager: only ON_START reaches it, by calling its
 * onStart, and the ON_ANY pass is ignored.
 */
package videodownloader.allhd.video.downloaderfast;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The adapter is called again with onAny set for each event; AppOpenManager has no ON_ANY
        // method, so that pass returns.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Let onStart through only once per logger
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            this.owner.onStart();
        }
    }
}
