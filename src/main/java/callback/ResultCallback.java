/*
 * Callback receiving one result of type T through onResult.
 */
package callback;

public interface ResultCallback<T> {
    void onResult(T object);
}
