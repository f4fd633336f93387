/*
 * Pairs a data class with a value of type b; both are final and set once in the constructor.
 */
package app.registry;

import b2.b;

public final class ComponentEntry {

    public final Class dataClass;
    public final b factory;

    public ComponentEntry(Class dataClass, b factory) {
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
