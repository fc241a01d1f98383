package com.google.firebase;

import com.google.firebase.components.ComponentRuntime;

/**
 * Stand-in for Firebase's FirebaseApp (not served): the default app and its one component here,
 * Remote Config (RemoteConfigComponent).
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    /**
     * Creates the app here, while Firebase throws when uninitialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The stand-in app is never deleted, so it is always usable. */
    public void checkNotDeleted() {
    }
}
