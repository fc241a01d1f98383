package qb;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import rb.f;

/**
 * Stand-in for Firebase's fetch() ending: a fetch that succeeded completes with no value.
 */
public class b implements SuccessContinuation<f, Void> {
    public static final b a_4 = new b();

    @Override
    public Task<Void> then(f fetched) {
        return Tasks.forResult(null);
    }
}
