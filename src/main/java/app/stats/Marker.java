/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.stats;

public class Marker {
}
