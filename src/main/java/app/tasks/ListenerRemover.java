/*
 * When a listener is unregistered, sends event 32790 with the context's protocol to
 * EventDispatcher if the owner has a context. It then removes this object from TaskState.listeners
 * under the TaskState class lock, which StartupTask also holds when it updates TaskState.counter.
 */
package app.tasks;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.TaskState;
import app.events.EventDispatcher;

public final class ListenerRemover {
    public final ListenerHost owner;

    public ListenerRemover(ListenerHost owner) {
        this.owner = owner;
    }

    public final void unregister() {
        Context context = this.owner.context;
        if (context != null) {
            EventDispatcher.sendEvent(context, 32790, ProtocolHolder.getInstance(context).protocol, null);
        }
        CopyOnWriteArrayList copyOnWriteArrayList = TaskState.listeners;
        synchronized (TaskState.class) {
            try {
                CopyOnWriteArrayList copyOnWriteArrayList2 = TaskState.listeners;
                if (copyOnWriteArrayList2 != null) {
                    // Removing an absent entry does nothing, and exceptions are swallowed.
                    copyOnWriteArrayList2.remove(this);
                }
            } catch (Exception e) {
            }
        }
    }
}
