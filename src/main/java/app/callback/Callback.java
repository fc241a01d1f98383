/*
 * Single-method callback receiving one value of any type as Object.
 */
package app.callback;

public interface Callback {
    void accept(Object value);
}
