/*
 * Restores a pooled object to a reusable state just before FactoryPool hands it back to the pool.
 */
package pool.factory;

public interface Resetter<T> {
    void reset(T obj);
}
