/*
 * Runs on the main looper for a DialogHost and turns every message into a dismiss task on the host
 * activity's UI thread.
 */
package app.ui3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DialogHandler extends Handler {
    public final DialogHost host;

    public DialogHandler(final DialogHost host, final Looper looper) {
        super(looper);
        this.host = host;
    }

    // Any message dismisses the loading dialog on the UI thread
    @Override
    public final void dispatchMessage(Message msg) {
        Activity activity = host.activity;
        // With no activity nothing is posted, and the dialog stays as it is.
        if (activity != null) {
            activity.runOnUiThread(new DialogTask(host, 1));
        }
    }
}
