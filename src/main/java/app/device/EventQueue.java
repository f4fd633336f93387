/*
 * Wraps an untyped ArrayList whose items each method reads in its own way. create seeds it with a
 * DeviceIdTask that postAll later hands to that task's handler. addSpread appends the contents of
 * arrays, collections, iterables or iterators. findSubtypes reads the items as TransformerEntry
 * objects and collects matching transcode classes. Because postAll and findSubtypes cast every
 * item, the list must hold only the element type the running method expects, or a
 * ClassCastException escapes.
 */
package app.device;

import deviceinfo.DeviceInfoManager;

import android.content.Context;
import android.os.Handler;

import app.transform.TransformerEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class EventQueue {

    public ArrayList items;

    public EventQueue(int capacity) {
        this.items = new ArrayList(capacity);
    }

    /**
     * The kind and flag arguments do not change the result: every branch, including the default,
     * starts an empty list.
     */
    public EventQueue(int kind, boolean flag) {
        switch (kind) {
            case 3:
                this.items = new ArrayList();
                return;
            case 4:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }



    /**
     * Builds a queue holding exactly one DeviceIdTask bound to the given handler; nothing runs
     * until postAll is called.
     */
    public static EventQueue create(Handler handler) {
        EventQueue queue = new EventQueue();
        queue.items = new ArrayList(3);

        DeviceIdTask task = new DeviceIdTask();
        task.handler = handler;


        queue.items.add(task);
        return queue;
    }



    /**
     * Null input and empty arrays add nothing. A non-empty array grows capacity once and is then
     * bulk-added, a Collection uses addAll, and an Iterable or Iterator is drained one element at
     * a time. Any other non-null value, for example a String, throws
     * UnsupportedOperationException.
     */
    public void addSpread(Object value) {
        if (value != null) {
            if (value instanceof Object[]) {
                Object[] array = (Object[])value;
                if (array.length > 0) {
                    this.items.ensureCapacity(this.items.size() + array.length);
                    Collections.addAll(this.items, array);
                    return;
                }
            } else if (value instanceof Collection) {
                this.items.addAll((Collection)value);
                return;
            } else if (value instanceof Iterable) {
                Iterator iterator = ((Iterable)value).iterator();

                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    this.items.add(next);
                }

            } else if (value instanceof Iterator) {
                Iterator source = (Iterator)value;

                while(source.hasNext()) {
                    Object next = source.next();
                    this.items.add(next);
                }

            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + value.getClass());
            }
        }
    }

    /**
     * If contentPrivider is already a supertype of fileClass, the result is just that one class.
     * Otherwise each entry whose dataClass accepts fileClass adds its transcodeClass when
     * contentPrivider accepts it, skipping duplicates, so results keep first-seen order. Only this
     * method synchronizes on the queue.
     */
    public synchronized ArrayList findSubtypes(Class fileClass, Class contentPrivider) {
        ArrayList registeredResourceClasses1 = new ArrayList();
        if (contentPrivider.isAssignableFrom(fileClass)) {
            registeredResourceClasses1.add(contentPrivider);
            return registeredResourceClasses1;
        } else {
            Iterator entries = this.items.iterator();

            while(true) {
                // The nested loops have no exit of their own; the method leaves only through the
                // return once the iterator is exhausted.
                while(true) {
                    while(true) {
                        TransformerEntry o;
                        do {
                            if (!entries.hasNext()) {
                                return registeredResourceClasses1;
                            }
                            o = (TransformerEntry)entries.next();
                        } while(!o.dataClass.isAssignableFrom(fileClass));

                        if (contentPrivider.isAssignableFrom(o.transcodeClass) && !registeredResourceClasses1.contains(o.transcodeClass)) {
                            registeredResourceClasses1.add(o.transcodeClass);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts each task to run on its own handler's thread. A throw from one post is swallowed so
     * the remaining tasks are still posted. Items stay in the list, so a second call posts them
     * again.
     */
    public void postAll() {
        int after = items.size();
        Context appContext = DeviceInfoManager.context;
        Iterator iterator = items.iterator();
        while(iterator.hasNext()) {
            DeviceIdTask task = (DeviceIdTask)iterator.next();
            try {
                task.getClass();
                task.handler.post(task);

            } catch (Throwable ignored) {
            }
        }

    }

    public EventQueue() {
    }
}
