// Stand-in for ExoPlayer's Timeline (obfuscated t5.x0_2): a type only.
package t5;

public class x0_2 {
}
