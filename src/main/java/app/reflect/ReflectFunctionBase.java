/*
 * Marker combining ReflectMember and AnnotatedElement, with no members of its own.
 */
package app.reflect;

public abstract interface ReflectFunctionBase extends ReflectMember, AnnotatedElement {
}
