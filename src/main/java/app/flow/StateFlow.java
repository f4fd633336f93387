/*
 * A Flow that also exposes its current value through getValue.
 */
package app.flow;

public interface StateFlow extends Flow {
    Object getValue();
}
