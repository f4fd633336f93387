/*
 * Marker interface that adds no members of its own to IteratorMarker.
 */
package app.config3;

public interface ConstantsExtension extends IteratorMarker {
}
