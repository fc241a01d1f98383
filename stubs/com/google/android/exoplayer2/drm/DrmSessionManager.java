// Stand-in for ExoPlayer's DrmSessionManager: DUMMY is the one with no DRM.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
    DrmSessionManager<ExoMediaCrypto> DUMMY = new DrmSessionManager<ExoMediaCrypto>() {
    };
}
