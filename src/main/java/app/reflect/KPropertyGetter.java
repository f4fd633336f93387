/*
 * Extends KPropertyBase and only redeclares call, adding no new members.
 */
package app.reflect;

public abstract interface KPropertyGetter extends KPropertyBase {
    @Override
    Object call(Object... objArr);
}
