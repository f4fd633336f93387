/*
 * Generic callback taking one Object argument and returning an Object.
 */
package app.functional;

import app.error.BaseFunction;

public interface Callback1 extends BaseFunction {
    Object invoke(Object arg);
}
