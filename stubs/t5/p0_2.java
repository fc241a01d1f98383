// Stand-in for the default bodies of ExoPlayer's Player.EventListener (obfuscated t5.p0_2): nothing to do.
package t5;

public final class p0_2 {
    public static void a(q0_2.a listener, boolean isPlaying) {
    }

    public static void d(q0_2.a listener, int reason) {
    }

    public static void j(q0_2.a listener, x0_2 timeline, int reason) {
    }
}
