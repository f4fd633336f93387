/*
 * Service connection that hands the bound IBinder from the connection callback to a waiting thread
 * through a blocking queue. onServiceConnected puts the binder; takeBinder, usable once per
 * instance, takes it, blocking without limit in mode 0 and for at most five seconds in other
 * modes.
 */
package app.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for Service Bind/Unbind
 */
public final class BinderWaiter implements ServiceConnection {

    public final int mode;
    public boolean bound;
    public final LinkedBlockingQueue binders;

    public BinderWaiter(int mode) {
        this.mode = mode;
        bound = false;
        // Modes 1 to 4 get an unbounded queue; any other mode, including 0, gets room for one
        // binder, so a second connection blocks in put until the first is taken.
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
                binders = new LinkedBlockingQueue<IBinder>();
                break;
            default:
                binders = new LinkedBlockingQueue<IBinder>(1);
                break;
        }
    }

    private void handleDisconnectMode0(ComponentName name) {}

    private void handleDisconnectMode1(ComponentName name) {}

    private void handleDisconnectMode2(ComponentName name) {}

    private void handleDisconnectMode3(ComponentName name) {}

    private void handleDisconnectDefault(ComponentName name) {}

    public IBinder takeBinder() throws InterruptedException {
        // A second call throws IllegalStateException, even when the first one timed out.
        if (bound) {
            throw new IllegalStateException();
        }
        bound = true;
        // mode 0 waits without limit, the others wait at most 5 seconds
        if (mode == 0) {
            return (IBinder) binders.take();
        }
        // Returns null if no binder arrives within five seconds.
        return (IBinder) binders.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // If the thread is interrupted while waiting for queue space, this binder is dropped
            // without notice.
            binders.put(service);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        int currentMode = this.mode;
    }
}
