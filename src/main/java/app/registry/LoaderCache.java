/*
 * Holds one shared constant B plus an ArrayMap cache and an AtomicReference slot for other code to
 * use; nothing in this class reads or writes them itself.
 */
package app.registry;

import androidx.collection.ArrayMap;

import d2.B;
import d2.k_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderCache {

    /**
     * Built with Object.class in every class slot and a single-element list, as one shared
     * instance created when the class loads.
     */
    public static final B EMPTY_ENTRY =
            new B(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new k_2(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.EMPTY_LIST,
                                    new p2.c(0),
                                    null)),
                    null);

    /**
     * ArrayMap does no locking of its own, so callers sharing this map must synchronize around it;
     * the pending slot is an AtomicReference and can be swapped atomically.
     */
    public final ArrayMap cache = new ArrayMap<>();
    public final AtomicReference pending = new AtomicReference<>();
}
