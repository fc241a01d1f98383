package app.stats;

import java.io.Serializable;

/**
 * Key type under which TypeRegistry files the meta-data of a serialisable class.
 */
public interface RegistryKey extends Serializable {
}
