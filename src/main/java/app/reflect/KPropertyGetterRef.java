/*
 * Marker combining KNamedCallable and Callback1, with no members of its own.
 */
package app.reflect;

import app.functional.Callback1;

public abstract interface KPropertyGetterRef extends KNamedCallable, Callback1 {
}
