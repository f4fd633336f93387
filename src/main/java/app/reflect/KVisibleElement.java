/*
 * Marker extending AnnotatedElement; KCallable returns it from getReturnType.
 */
package app.reflect;

public abstract interface KVisibleElement extends AnnotatedElement {
}
