// Stand-in for ExoPlayer's TrackGroupArray (obfuscated q6.z_2): a type only.
package q6;

public class z_2 {
}
