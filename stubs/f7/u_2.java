// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (obfuscated f7.u_2): a type only.
package f7;

public class u_2 {
}
