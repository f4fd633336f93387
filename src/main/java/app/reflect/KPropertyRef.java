/*
 * Property contract that reads a value or delegate from a receiver object and exposes a getter
 * reference.
 */
package app.reflect;

import app.functional.Callback1;

public abstract interface KPropertyRef extends KPropertyBase, Callback1 {
    @Override
    Object call(Object... objArr);

    Object get(Object obj);

    Object getDelegate(Object obj);

    KPropertyGetterRef getGetter();
}
