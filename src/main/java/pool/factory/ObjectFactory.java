/*
 * Creates fresh instances when a FactoryPool has none left to hand out.
 */
package pool.factory;

public interface ObjectFactory<T> {
    T create();
}
