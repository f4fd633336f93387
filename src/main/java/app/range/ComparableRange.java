/*
 * Marker that extends ClosedRange and adds no members of its own.
 */
package app.range;

public abstract interface ComparableRange extends ClosedRange {
}
