/*
 * Handles the deny button of an SSL error dialog. It cancels the pending SSL request, records a
 * "net"/"SSLDenied" event, updates the reporter's last-event time and finishes the pay activity.
 */
package app.ui3;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.image.SslParams;
import app.report.EventReporter;

import com.alipay.sdk.app.H5PayActivity;

/**
 * Cancels the SSL error, reports the denial and closes the pay activity.
 */
public final class SslDenyListener implements DialogInterface.OnClickListener {

    public final SslParams holder;

    public SslDenyListener(final SslParams holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ((SslErrorHandler) holder.handler).cancel();
        // Runs after the SSL handler is cancelled, so the WebView has stopped that load before the
        // event is reported.
        EventReporter.report(((WebContainer) holder.container).bizContext, "net", "SSLDenied", "2");
        // Records when the last event was sent; it is set only after the report call returns.
        EventReporter.lastEventTime = EventReporter.currentTime();
        ((H5PayActivity) holder.activity).finish();
    }
}
