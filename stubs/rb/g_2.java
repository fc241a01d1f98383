package rb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's fetch step: keeps the fetched config while it is younger than the
 * minimum interval, else fetches anew and stores it as the fetched config.
 */
public class g_2 implements Continuation<f, Task<f>> {
    public final k handler;
    public final long minimumFetchIntervalInSeconds;

    public g_2(k handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<f> then(Task<f> cached) throws Exception {
        f last = cached.isSuccessful() ? cached.getResult() : null;
        if (last != null && System.currentTimeMillis() - last.c.getTime() < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(last);
        }
        return handler.e.e(handler.fetch(), true);
    }
}
