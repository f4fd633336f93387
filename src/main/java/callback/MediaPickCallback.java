package callback;

import android.net.Uri;

/**
 * Told the picked media of the layered-echo page once it is copied (and, for a picture, cropped):
 * the picked uri, the copy's path and the crop's path.
 */
public interface MediaPickCallback {
    void onPicked(Uri uri, String originPath, String cropPath);
}
