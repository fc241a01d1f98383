// Stand-in for ExoPlayer's ExoMediaCrypto (obfuscated y5.h): a type only.
package y5;

public interface h {
}
