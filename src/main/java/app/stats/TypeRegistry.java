/*
 * Serializable class whose only state is one static nested map shared by every instance.
 */
package app.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TypeRegistry implements Serializable {
    /**
     * Outer key is a class object, and each inner map holds TypeRegistry values.
     */
    public static Map<Class<? extends RegistryKey>,Map<? extends Object, TypeRegistry>> typeRegistry
            = new HashMap<Class<? extends RegistryKey>, Map<? extends Object, TypeRegistry>>();

    public TypeRegistry(String toString, byte key, ByteKey weak){
    }
}
