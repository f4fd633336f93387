/*
 * Holds a type key and the value EntryRegistry.findFactory returns when that type is assignable
 * from the requested class.
 */
package app.registry;

import b2.n_2;

public final class RegistryEntry {
    public final Class type;
    public final n_2 factory;

    public RegistryEntry(Class type, n_2 factory) {
        this.type = type;
        this.factory = factory;
    }
}
