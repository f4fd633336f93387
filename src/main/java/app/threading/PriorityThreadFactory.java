/*
 * A ThreadFactory that names each thread from a prefix, a pool number and a per-factory thread
 * number, and maps a small priority code onto a Java thread priority. The pool number comes from a
 * counter shared by every instance, so each factory gets its own number when it is built. The
 * thread number counts up within one factory. Every thread it returns is non-daemon.
 */
package app.threading;

import android.text.TextUtils;

import androidx.appcompat.app.e;

import com.bytedance.sdk.component.by.ak.q_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    /**
     * Static, so it is shared by all factories in the process; the first factory built gets pool
     * number 1.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final int priority;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;

    public PriorityThreadFactory(final int priority, final String namePrefix) {
        this.priority = priority;
        final SecurityManager securityManager = System.getSecurityManager();
        // New threads join the security manager's group when one is installed, otherwise the group
        // of the thread that builds the factory.
        group = (securityManager != null) ? securityManager.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
        // A null or empty prefix falls back to a default, e.g. the first such factory yields
        // "ttdefault-1-thread-".
        if (TextUtils.isEmpty(namePrefix)){
            this.namePrefix = "ttdefault-" + poolCounter.getAndIncrement() + "-thread-";
        }else {
            this.namePrefix = e.w(namePrefix).append(poolCounter.getAndIncrement()).append("-thread-").toString();
        }

    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // The name adds the per-factory count, e.g. the third thread of that factory is
        // "ttdefault-1-thread-3".
        final Thread thread = new q_2(group, runnable, namePrefix + threadCounter.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // Codes 0, 2 and 3 keep priority 5 when the thread already has it and otherwise set 3.
        // Code 1 sets the lowest priority, 1. Any other code throws a NullPointerException, since
        // throw null raises one.
        switch (priority) {
            case 0:
            case 2:
            case 3: {
                if (thread.getPriority() != 5) {
                    thread.setPriority(3);
                    break;
                }
                thread.setPriority(5);
                break;
            }
            case 1: {
                thread.setPriority(1);
                break;
            }
            default:
                throw null;
        }
        return thread;
    }
}
