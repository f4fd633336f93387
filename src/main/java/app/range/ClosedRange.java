/*
 * Range described by a comparable start and an inclusive end bound.
 */
package app.range;

public abstract interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
