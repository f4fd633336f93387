/*
 * Callable function contract adding external, infix, inline and operator flags, and redeclaring
 * call and isSuspend.
 */
package app.reflect;

import app.error.FunctionMarker;

public abstract interface KFunction extends KCallable, FunctionMarker {
    @Override
    Object call(Object... objArr);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
