/*
 * Generic callback taking three Object arguments and returning an Object.
 */
package app.functional;

import app.error.BaseFunction;

public interface Callback3 extends BaseFunction {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
