package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Stand-in for Firebase's activation callback: once a fetched config is active, the fetched slot
 * is emptied.
 */
public class FetchedConfigsClearer implements OnSuccessListener<ConfigContainer> {
    public final FirebaseRemoteConfig config;

    public FetchedConfigsClearer(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(ConfigContainer activated) {
        synchronized (config.fetchedConfigsCache) {
            config.fetchedConfigsCache.cachedContainerTask = Tasks.forResult(null);
        }
    }
}
