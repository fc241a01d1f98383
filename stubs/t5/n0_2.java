// Stand-in for ExoPlayer's PlaybackParameters (obfuscated t5.n0_2): a type only.
package t5;

public class n0_2 {
}
