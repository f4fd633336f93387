/*
 * Generic callback taking two Object arguments and returning an Object.
 */
package app.functional;

import app.error.BaseFunction;

public interface Callback2 extends BaseFunction {
    Object invoke(Object arg1, Object arg2);
}
