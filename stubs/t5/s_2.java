// Stand-in for ExoPlayer's BasePlayer (obfuscated t5.s_2): a holds one listener of a player.
package t5;

public class s_2 {

    public static final class a {
        public final q0_2.a listener;

        public a(q0_2.a listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
