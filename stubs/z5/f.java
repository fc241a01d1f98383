// Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated z5.f): a type only.
package z5;

public class f {
}
