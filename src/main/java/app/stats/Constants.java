/*
 * Shared constants of the stats package, holding its log tag.
 */
package app.stats;

public class Constants {
    public static final String TAG = "AppSession";
}
