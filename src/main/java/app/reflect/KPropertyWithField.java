/*
 * Combines KPropertyBase and Provider and redeclares only call.
 */
package app.reflect;

import app.functional.Provider;

public abstract interface KPropertyWithField extends KPropertyBase, Provider {
    @Override
    Object call(Object... objArr);
}
