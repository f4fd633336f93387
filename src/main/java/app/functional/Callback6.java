/*
 * Generic callback taking six Object arguments and returning an Object.
 */
package app.functional;

import app.error.BaseFunction;

public interface Callback6 extends BaseFunction {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
