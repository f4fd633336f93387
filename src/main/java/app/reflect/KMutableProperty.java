/*
 * Property contract that adds a setter accessor to the readable property interfaces.
 */
package app.reflect;

public abstract interface KMutableProperty extends KPropertyRef, KPropertyGetter {
    @Override
    Object call(Object... objArr);

    PropertyAccessor getSetter();
}
