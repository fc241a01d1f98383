package com.google.firebase.components;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Stand-in for Firebase's ComponentRuntime: the app's components, here Remote Config only. */
public class ComponentRuntime {
    private final RemoteConfigComponent remoteConfig = new RemoteConfigComponent();

    public RemoteConfigComponent get(Class<RemoteConfigComponent> type) {
        // The type is ignored here; Firebase's runtime looks the component up by it.
        return remoteConfig;
    }
}
