/*
 * Generic callback taking four Object arguments and returning an Object.
 */
package app.functional;

import app.error.BaseFunction;

public interface Callback4 extends BaseFunction {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
