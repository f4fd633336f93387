/*
 * Pairs a pack-task listener with the executor it is told on; deliver posts one outcome to that
 * executor, which calls onFailure or onSuccess depending on the listener's type.
 */
package app.modelpack;

import java.util.concurrent.Executor;

/**
 * A listener of a pack task with the executor it is told on.
 */
public final class ResultHandler {
    public final Executor executor;
    public final Object listener;

    public ResultHandler(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(final Object result, final Exception error) {
        executor.execute(() -> {
            // A non-null error takes precedence over the result, and a listener of neither type is
            // skipped without notice.
            if (error != null) {
                if (listener instanceof FailureListener) {
                    ((FailureListener) listener).onFailure(error);
                }
            } else if (listener instanceof SuccessListener) {
                ((SuccessListener) listener).onSuccess(result);
            }
        });
    }
}
