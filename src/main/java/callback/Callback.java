package callback;

/**
 * Receives a single result value.
 */
public interface Callback<T> {
    void onResult(T object);
}
