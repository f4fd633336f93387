/*
 * Declares two methods: getValue returns the value as Object and isInitialized reports whether it
 * has been set.
 */
package app.error;

public interface LazyValue {
    Object getValue();
    boolean isInitialized();
}
