/*
 * Wraps a NormalCallback, one argument object and an action code in a Runnable, so a later run()
 * passes that object unchanged to a static NormalCallback call chosen by the code.
 */
package app.download;

import com.hjq.http.callback.NormalCallback;

public final class NormalCallbackArgRunnable implements Runnable {

    public final int action;

    public final Object arg;

    public final NormalCallback callback;

    public NormalCallbackArgRunnable(NormalCallback normalCallback, Object obj, int i) {
        this.action = i;
        this.callback = normalCallback;
        this.arg = obj;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 pick their own calls; any other value, such as 2 or a negative number,
        // reaches the default branch with the same callback and argument.
        switch (action) {
            case 0:
                NormalCallback.g(callback, arg);
                break;
            case 1:
                NormalCallback.h(callback, arg);
                break;
            default:
                NormalCallback.e(callback, arg);
                break;
        }
    }
}
