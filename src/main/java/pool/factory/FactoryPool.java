/*
 * Wraps a synchronized pool so acquire falls back to the factory when the pool is empty, and
 * release resets each object before offering it back. Poolable objects have their tracker flag
 * cleared on acquire and set on release.
 */
package pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool<T> implements Pools.Pool<T> {
    public final ObjectFactory<T> factory;
    public final Pools.SynchronizedPool<T> pool;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.SynchronizedPool<T> pool, ObjectFactory<T> factory, Resetter<T> resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    public T acquire() {
        T result = this.pool.acquire();
        if (result == null) {
            result = this.factory.create();
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("FactoryPools", 2)) {
                String str = "FactoryPools";
                Log.v(str, "Created new " + result.getClass());
            }
        }
        if (result instanceof Poolable) {
            ((Poolable) result).getTracker().released = false;
        }
        return result;
    }

    public boolean release(T instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getTracker().released = true;
        }
        // The reset runs even when the pool is full and refuses the object, in which case release
        // returns false.
        this.resetter.reset(instance);
        return this.pool.release(instance);
    }
}
