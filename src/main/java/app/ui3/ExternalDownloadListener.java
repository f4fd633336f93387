/*
 * Passes each WebView download URL to an external app through a VIEW intent, not downloading
 * in-app.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ExternalDownloadListener implements DownloadListener {

    public final Activity activity;

    public ExternalDownloadListener(final Activity activity) {
        this.activity = activity;
    }

    // Hands the download URL to an external app
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            final Uri downUrl = Uri.parse(url);
            final Intent intent = new Intent("android.intent.action.VIEW", downUrl);
            // Starts the target activity in a new task, separate from this activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable r) {
        }
    }
}
