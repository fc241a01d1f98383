// Stand-in for ExoPlayer's TrackSelectionArray (obfuscated c7.h): a type only.
package c7;

public class h {
}
