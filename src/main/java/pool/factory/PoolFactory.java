/*
 * Builds FactoryPools backed by a synchronized pool of the given maximum size, and every pool it
 * creates shares one static resetter.
 */
package pool.factory;

import androidx.core.util.Pools;

import device.id.DeviceIdSource;

public abstract class PoolFactory {
    public static final DeviceIdSource defaultResetter = new DeviceIdSource(24);

    public static <T> FactoryPool<T> create(int maxPoolSize, ObjectFactory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        return new FactoryPool(pool, factory, defaultResetter);
    }
}
