/*
 * Generic marker interface for values of type T, declaring no methods.
 */
package callback;

public interface Payload<T> {

}
