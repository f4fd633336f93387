package app.task;

import java.util.LinkedHashMap;

/**
 * The GL thread's pending tasks, keyed by slot: put replaces the task in a slot, append queues one
 * more task behind the slot's current one. The render loop runs and removes them once per frame,
 * in slot order of first use.
 */
public final class TaskMap extends LinkedHashMap<Integer, Runnable> {

    /** Adds runnable to the slot key, after any task already waiting there. */
    public void append(int key, Runnable runnable) {
        final Runnable before = get(key);
        if (before == null) {
            put(key, runnable);
        } else {
            put(key, () -> {
                before.run();
                runnable.run();
            });
        }
    }
}
