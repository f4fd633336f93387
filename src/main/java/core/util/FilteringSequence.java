/*
 * Stores a source sequence, a negate flag and a predicate, and does no work itself. Each
 * iterator() call builds a new FilteringIterator over this object, so separate iterations keep
 * separate state.
 */
package core.util;

import app.functional.Callback1;

import java.util.Iterator;

public final class FilteringSequence implements Sequence {
    public final Sequence source;
    public final boolean negate;
    public final Callback1 predicate;

    public FilteringSequence(Sequence sequence, boolean z, Callback1 callback1) {
        this.source = sequence;
        this.negate = z;
        this.predicate = callback1;
    }

    @Override // core.util.Sequence
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
