package aa;

import qb.l;

/**
 * Stand-in for Firebase's FirebaseApp (not served): the default app and its one component here,
 * Remote Config (qb.l).
 */
public class c {
    private static c instance;
    public final Components d_4 = new Components();

    public static synchronized c b() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** The stand-in app is never deleted, so it is always usable. */
    public void a() {
    }

    public static class Components {
        private final l remoteConfig = new l();

        public l a(Class<l> type) {
            return remoteConfig;
        }
    }
}
