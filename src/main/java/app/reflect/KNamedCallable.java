/*
 * Marker that extends KFunction with no members of its own.
 */
package app.reflect;

public abstract interface KNamedCallable extends KFunction {
}
