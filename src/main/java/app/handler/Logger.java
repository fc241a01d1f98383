/*
 * A global logging switch, public and mutable, off by default.
 */
package app.handler;

public class Logger {
    public static boolean enabled = false;
}
