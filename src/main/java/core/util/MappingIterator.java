/*
 * Applies the mapped sequence's mapper to each source element only when next() is called, so
 * hasNext() never invokes it. Each new pass maps elements again, and removal always throws.
 */
package core.util;

import app.config3.IteratorMarker;

import java.util.Iterator;

public final class MappingIterator implements Iterator, IteratorMarker {
    public final Iterator iterator;
    public final MappedSequence mapping;

    public MappingIterator(MappedSequence mappedSequence) {
        this.mapping = mappedSequence;
        // The source must be a Sequence, and its iterator is taken once, at construction.
        this.iterator = ((Sequence) mappedSequence.source).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.mapping.mapper.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
