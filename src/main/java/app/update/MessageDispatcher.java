/*
 * Delivers a D_2 message either by calling its recycle method on the caller's thread or by posting
 * it as message what=1 to a main-looper Handler built with a G_2 callback.
 */
package app.update;

import android.os.Handler;
import android.os.Looper;

import d2.D_2;
import d2.G_2;

public final class MessageDispatcher {

    public final Object handler;
    public boolean busy;

    public MessageDispatcher() {
        busy = false;
        handler = new Handler(Looper.getMainLooper(), new G_2());
    }

    public MessageDispatcher(String value, boolean busy) {
        this.handler = value;
        this.busy = busy;
    }

    public synchronized void dispatch(D_2 msg, boolean toMainThread) {
        // busy is true only while recycle runs, so a nested dispatch from inside recycle on the
        // same thread, allowed because the lock is reentrant, is posted to the handler instead of
        // running inline.
        if (!busy && !toMainThread) {
            busy = true;
            msg.recycle();
            busy = false;
        } else {
            ((Handler) handler)
                    .obtainMessage(1, msg)
                    .sendToTarget();
        }
    }
}
