/*
 * Final holder that exposes the given string as a public, unchangeable label field.
 */
package app.stats;

public final class LabelHolder {
    public final String label;
    public LabelHolder(String s, boolean b) {
        label = s;
    }
}
