/*
 * Immutable record of a data class, a resource class and a value of type m, all set once in the
 * constructor and never changed.
 */
package app.registry;

import b2.m;

public final class TypeTriple {
    public final Class dataClass;
    public final Class resourceClass;
    public final m decoder;

    public TypeTriple(Class dataClass, Class resourceClass, m decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
