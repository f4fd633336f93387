package app.modelpack;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * An asynchronous pack task (status query or download). Listeners are queued in listenerQueue and
 * told the outcome on their executors once the task has run (start or flush) and is complete.
 */
public final class ModelLoadTask {
    /** The listeners waiting for the outcome. */
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception error;
    private boolean started;

    /** A task whose outcome is the given error. */
    static ModelLoadTask failing(Exception error) {
        ModelLoadTask task = new ModelLoadTask();
        task.error = error;
        task.complete = true;
        return task;
    }

    /** Adds a success listener told on executor. */
    public ModelLoadTask setCallback(Executor executor, SuccessListener listener) {
        listenerQueue.add(new ResultHandler(executor, listener));
        if (started) {
            flush();
        }
        return this;
    }

    /** Same as setCallback. */
    public ModelLoadTask addSuccessListener(Executor executor, SuccessListener listener) {
        return setCallback(executor, listener);
    }

    /** Runs the task: queued listeners are told the outcome. */
    public void start() {
        started = true;
        flush();
    }

    /** Tells every queued listener the outcome, once it is known. */
    public synchronized void flush() {
        started = true;
        if (!complete) {
            return;
        }
        ArrayList<ResultHandler> pending = new ArrayList<>(listenerQueue);
        listenerQueue.clear();
        for (ResultHandler handler : pending) {
            handler.deliver(result, error);
        }
    }

    /** The listener queue of a task. */
    public static final class ListenerQueue extends ArrayList<ResultHandler> {
        public void enqueue(ResultHandler handler) {
            add(handler);
        }
    }
}
