/*
 * Computes thread-pool sizing and two shared priority queues once, when the class loads.
 */
package app.threading;

import java.util.concurrent.PriorityBlockingQueue;

public abstract class ThreadPoolConfig {
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public static final PriorityBlockingQueue workQueue;
    public static final PriorityBlockingQueue scheduleQueue;

    static {
        // Half the processor count plus one, but never fewer than 4
        int size = Runtime.getRuntime().availableProcessors() / 2 + 1;
        // With 8 processors, 8 / 2 + 1 = 5 is kept; with 4 processors the result of 3 is raised to
        // 4. The core and maximum sizes are always equal.
        corePoolSize = size < 4 ? 4 : size;
        maxPoolSize = size < 4 ? 4 : size;
        // Created without a comparator, so every element queued here must implement Comparable.
        workQueue = new PriorityBlockingQueue();
        scheduleQueue = new PriorityBlockingQueue();
    }
}
