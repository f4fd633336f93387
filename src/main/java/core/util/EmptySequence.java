/*
 * Sequence with no elements. Every iterator() call returns the same EmptyIterator instance, so the
 * single EMPTY object serves all callers.
 */
package core.util;

import app.support.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence EMPTY;

    static {
        EmptySequence emptySequence = new EmptySequence();
        EMPTY = emptySequence;
    }

    @Override // core.util.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
