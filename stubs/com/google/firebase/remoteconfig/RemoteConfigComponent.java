package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase's RemoteConfigComponent: holds the default Remote Config.
 */
public class RemoteConfigComponent {
    private FirebaseRemoteConfig config;

    public synchronized FirebaseRemoteConfig getDefault() {
        if (config == null) {
            config = new FirebaseRemoteConfig();
        }
        return config;
    }
}
