/*
 * Media scanner completion listener that only logs the scanned path and its resulting content URI.
 */
package app.util.color;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("SolviNorTVRender", "Scanned " + path);
        // The URI can be null when the scan fails.
        Log.i("SolviNorTVRender", "-> uri=" + uri);
    }
}
