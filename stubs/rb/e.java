package rb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's ConfigCacheClient: one config kept in memory (c); b() = get,
 * c() = getBlocking, e() = put.
 */
public class e {
    public Task<f> c;

    public synchronized Task<f> b() {
        if (c == null) {
            c = Tasks.forResult(null);
        }
        return c;
    }

    public f c() {
        return b().getResult();
    }

    public synchronized Task<f> e(f container, boolean updateInMemory) {
        Task<f> stored = Tasks.forResult(container);
        if (updateInMemory) {
            c = stored;
        }
        return stored;
    }
}
