/*
 * ByteKey subclass that forwards only its byte to the one-argument parent constructor.
 */
package app.stats;

public class ChainedByteKey extends ByteKey {
    public ChainedByteKey(byte key, ByteKey arg){
        super(key);
    }
}
