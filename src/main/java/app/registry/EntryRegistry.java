/*
 * Keeps an ordered list of RegistryEntry objects and looks up the first entry whose type accepts a
 * given class, holding the object lock during the scan.
 */
package app.registry;

import b2.n_2;

import java.util.ArrayList;

public final class EntryRegistry {

    public final ArrayList entries;

    /**
     * Both kind values build the same empty list.
     */
    public EntryRegistry(int kind) {
        switch (kind) {
            case 1:
                entries = new ArrayList<>();
                return;
            default:
                entries = new ArrayList<>();
                return;
        }
    }

    /**
     * Scans in insertion order and returns the first match, so a broad type added earlier shadows
     * narrower ones: with Object then String entries, a String request gets the Object entry's
     * factory. Returns null when nothing matches.
     */
    public synchronized n_2 findFactory(Class type) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            RegistryEntry entry = (RegistryEntry) entries.get(i);
            if (entry.type.isAssignableFrom(type)) {
                return entry.factory;
            }
        }
        return null;
    }
}
