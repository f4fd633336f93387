/*
 * Scheduler backed by one single-thread ScheduledThreadPoolExecutor: workers from a() and tasks
 * submitted through b() all run on that thread. Thread priority comes from the rx3.single-priority
 * system property.
 */
package app.scheduler2;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends o4.e {
    public final AtomicReference executorRef = new AtomicReference<>();

    public static final ScheduledExecutorService shutdownPool;

    public static final i4.j_2 threadFactory;

    static {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(0);
        shutdownPool = newScheduledThreadPool;
        newScheduledThreadPool.shutdown();
        // The priority is clamped to 1..10 and defaults to 5, so a property value of 15 gives 10
        // and 0 gives 1.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx3.single-priority", 5).intValue()));
        threadFactory = new i4.j_2(priority, 1, "RxSingleScheduler", true);
    }

    public SingleThreadScheduler() {
        AtomicReference<ScheduledExecutorService> exec = executorRef;
        boolean removeOnCancel = PoolSettings.removeOnCancel;
        // With one core thread, submitted tasks never run concurrently; removal of cancelled tasks
        // follows PoolSettings.removeOnCancel.
        ScheduledExecutorService service = new ScheduledThreadPoolExecutor(1, threadFactory);
        ((ScheduledThreadPoolExecutor) service).setRemoveOnCancelPolicy(PoolSettings.removeOnCancel);
        exec.lazySet(service);
    }

    @Override
    public final o4.d a() {
        // Every worker shares this same executor rather than owning a thread.
        return new ScheduledWorker((ScheduledExecutorService) executorRef.get());
    }

    @Override
    public final p4.b b(z.c runnable) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;

        ScheduledRunnable scheduled = new ScheduledRunnable(runnable);
        AtomicReference<ScheduledExecutorService> pool = executorRef;
        try {
            ScheduledExecutorService executor = pool.get();
            Future<?> f = executor.submit(scheduled);
            Future<?> e;
            // Stores the future in the wrapper unless the task has already finished (DONE) or been
            // disposed. A failed compareAndSet means the state changed in the meantime, so the
            // loop reads it again.
            do {
                e = scheduled.get();
                if (e == ScheduledRunnable.DONE) return scheduled;
                if (e == ScheduledRunnable.DISPOSED) {
                    // A task that disposes itself cancels without interrupting, so it does not
                    // interrupt its own thread. Other callers interrupt only when
                    // interruptOnCancel is set.
                    if (scheduled.runner == Thread.currentThread()) {
                        f.cancel(false);
                    } else {
                        f.cancel(scheduled.interruptOnCancel);
                    }
                    return scheduled;
                }
            } while (!scheduled.compareAndSet(e, f));

            return scheduled;
        } catch (RejectedExecutionException ex) {
            G3.a_2.g(ex);
            return s4.b.INSTANCE;
        }
    }
}
