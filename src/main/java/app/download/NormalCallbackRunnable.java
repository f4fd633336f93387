/*
 * Wraps a NormalCallback and an action code in a Runnable whose run() makes one of two static
 * NormalCallback calls.
 */
package app.download;

import com.hjq.http.callback.NormalCallback;

public final class NormalCallbackRunnable implements Runnable {

    public final int action;

    public final NormalCallback callback;

    public NormalCallbackRunnable(NormalCallback normalCallback, int i) {
        this.action = i;
        callback = normalCallback;
    }

    @Override
    public final void run() {
        // Only code 0 has its own branch; every other value, such as 1 or -1, runs the default
        // call.
        switch (action) {
            case 0:
                NormalCallback.c(callback);
                break;
            default:
                NormalCallback.d(callback);
                break;
        }
    }
}
