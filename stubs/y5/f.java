// Stand-in for ExoPlayer's DrmSessionManager (obfuscated y5.f): a is the one with no DRM.
package y5;

public interface f<T extends h> {
    f<h> a = new f<h>() {
    };
}
