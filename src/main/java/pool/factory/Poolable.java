package pool.factory;

/**
 * 可池化对象，必须提供 {@link ReleaseTracker}。
 */
public interface Poolable {

    /**
     * 返回用于重用检测的追踪器。
     */
    ReleaseTracker getTracker();
}
