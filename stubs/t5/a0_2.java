// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated t5.a0_2): a MediaPlayer error.
package t5;

public class a0_2 extends Exception {
    public a0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
