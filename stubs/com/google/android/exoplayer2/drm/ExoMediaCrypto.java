// Stand-in for ExoPlayer's ExoMediaCrypto: a type only.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
