/*
 * FactoryPool sets the flag on release and clears it on acquire. It is volatile so a change made
 * on one thread is seen by others, and throwIfReleased guards against use after release.
 */
package pool.factory;

/**
 * 记录对象是否已被释放回池中，用于探测重复释放。
 */
public final class ReleaseTracker {

    public volatile boolean released;

    public final void throwIfReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
