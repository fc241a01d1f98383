/*
 * Serializable key type whose constructors take a byte but keep no state.
 */
package app.stats;

import java.io.Serializable;

public class ByteKey implements Serializable {
    public ByteKey(byte key) {
    }
    public ByteKey(byte key, boolean isSingle) {
    }
}
