/*
 * Shows or dismisses a DialogHost's loading dialog on whatever thread runs it. Showing also
 * schedules a delayed message through the host's handler, and that message later runs the dismiss
 * mode. Dismissing removes that pending message first, then closes the dialog.
 */
package app.ui3;

import android.app.Dialog;

import messages.AppMessages;

/**
 * Mode 0 shows the host's loading dialog, any other mode dismisses it.
 */
public final class DialogTask implements Runnable {
    public final int mode;
    public final DialogHost host;

    public DialogTask(final DialogHost host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                showDialog(host);
                break;
            default:
                stopDialog(host);
                break;
        }
    }

    // Shows the dialog and schedules the handler message that dismisses it after 10 seconds
    private void showDialog(final DialogHost host) {
        // Created once and kept. Making it non-cancelable stops back presses and outside touches
        // from closing it.
        if (host.dialog == null) {
            host.dialog = new LoadingDialog(host, host.activity);
            host.dialog.setCancelable(false);
        }
        try {
            // If the dialog is already showing, no second timeout is scheduled.
            if (!host.dialog.isShowing()) {
                host.dialog.show();
                host.handler.sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception ex) {
            // show() can throw, for example when the activity's window is already gone; the error
            // is only logged.
            AppMessages.logError(ex);
        }

    }

    private void stopDialog(final DialogHost host) {
        final Dialog dialog = host.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                // Removing the pending timeout first stops it from closing a later showing of the
                // dialog early.
                host.handler.removeMessages(1);
                host.dialog.dismiss();
            } catch (Exception ex) {
                AppMessages.logError(ex);
            }
        }
    }
}
