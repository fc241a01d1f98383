package qb;

import java.util.concurrent.Executor;

import rb.e;
import rb.f;
import rb.k;

/**
 * Stand-in for Firebase's FirebaseRemoteConfig: the fetched (c) and active (d) configs, the fetch
 * handler (f) reading the config source on this machine, and getString (a). Work runs on the
 * calling thread (b).
 */
public class d {
    public final Executor b = Runnable::run;
    public final e c = new e();
    public final e d = new e();
    public final k f = new k(b, c);

    /** The active value of key, or "" when there is none. */
    public String a(String key) {
        f active = d.c();
        String value = active == null ? null : active.a.get(key);
        return value == null ? "" : value;
    }
}
