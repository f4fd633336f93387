/*
 * Wraps a DownloadCallback and an integer action code in a Runnable, so a later run() makes one
 * static DownloadCallback call chosen by that code. Codes 0, 1 and 2 each pick their own call, and
 * every other value, negative ones included, takes the default branch.
 */
package app.download;

import com.hjq.http.callback.DownloadCallback;

public final class DownloadCallbackRunnable implements Runnable {

    public final int action;

    public final DownloadCallback callback;

    public DownloadCallbackRunnable(DownloadCallback downloadCallback, int i) {
        this.action = i;
        callback = downloadCallback;
    }

    @Override
    public final void run() {
        // The code is fixed at construction, so one instance always makes the same call each time
        // it runs.
        switch (action) {
            case 0:
                DownloadCallback.f(callback);
                break;
            case 1:
                DownloadCallback.d(callback);
                break;
            case 2:
                DownloadCallback.e(callback);
                break;
            default:
                DownloadCallback.c(callback);
                break;
        }
    }
}
