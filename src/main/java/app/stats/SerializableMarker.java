package app.stats;

import java.io.Serializable;

/**
 * Declares no members; it only implements Serializable.
 */
public class SerializableMarker implements Serializable {
}
