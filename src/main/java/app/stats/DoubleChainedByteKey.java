/*
 * ByteKey subclass that forwards only its byte to the one-argument parent constructor.
 */
package app.stats;

public class DoubleChainedByteKey extends ByteKey {
    public DoubleChainedByteKey(byte key, ByteKey arg1, ByteKey arg2){
        super(key);
    }
}
