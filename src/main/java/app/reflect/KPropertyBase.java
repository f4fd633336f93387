/*
 * Property contract that adds const and lateinit flags to KCallable.
 */
package app.reflect;

public abstract interface KPropertyBase extends KCallable {
    @Override
    Object call(Object... objArr);

    boolean isConst();

    boolean isLateinit();
}
