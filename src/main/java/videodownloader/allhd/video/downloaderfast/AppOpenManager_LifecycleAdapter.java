package videodownloader.allhd.video.downloaderfast;

import l1.d;
import l1.e;
import l1.i;
import l1.n;

/**
 * Routes process lifecycle events to AppOpenManager.onStart.
 */
public class AppOpenManager_LifecycleAdapter implements d {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public void a(i source, e.a event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Calls for any-event observers are ignored; only the specific ON_START event is handled.
        if (onAny) {
            return;
        }
        if (event == e.a.ON_START) {
            if (hasLogger) {
                // Let onStart through only once per logger
                Integer calls = logger.a.get("onStart");
                // Bit 1 of the stored mask marks onStart as already delivered for this logger.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
