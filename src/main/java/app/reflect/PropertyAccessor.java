/*
 * Marker combining Accessor and Callback2; KMutableProperty returns it as the setter.
 */
package app.reflect;

import app.functional.Callback2;

public abstract interface PropertyAccessor extends Accessor, Callback2 {
}
