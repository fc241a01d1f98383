package qb;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

import rb.f;

/**
 * Stand-in for Firebase's activation callback: once a fetched config is active, the fetched slot
 * is emptied.
 */
public class a implements OnSuccessListener<f> {
    public final d config;

    public a(d config) {
        this.config = config;
    }

    @Override
    public void onSuccess(f activated) {
        synchronized (config.c) {
            config.c.c = Tasks.forResult(null);
        }
    }
}
