/*
 * Opens a path through the app context and decodes it into a Texture. It returns the shared
 * EmptyCacheValue when no stream is available or the data will not decode. The stored flag is
 * passed as the first option of the Texture.
 */
package app.imagecache;

import android.graphics.BitmapFactory;

import app.dock2.EffectFactory;
import com.selvivex.belteza.App;
import graphics.DrawableUtils;

import java.io.InputStream;

public final class StreamBitmapLoader implements java.util.function.Supplier {
    public final String path;
    public final boolean flag;

    public StreamBitmapLoader(String path, boolean flag) {
        this.path = path;
        this.flag = flag;
    }

    public final Object get() {
        String path = this.path;

        InputStream stream = DrawableUtils.openStream(App.context, path);

        Object object;

        if (stream == null) {
            object = EmptyCacheValue.INSTANCE;

            Object output_ = object;

            return output_;
        } else {
            android.graphics.Bitmap bitmap;

            try {
                bitmap = BitmapFactory.decodeStream((InputStream) stream);
            } finally {
                // The stream is closed in finally, so it is released even if decoding throws.
                EffectFactory.closeQuietly(stream);
            }

            // A null bitmap from decodeStream means the bytes were not a decodable image.
            if (bitmap != null) {
                object = new Texture(
                        bitmap,
                        this.flag,
                        false,
                        true
                );

                Object output_ = object;

                return output_;
            } else {

                object = EmptyCacheValue.INSTANCE;

                Object output_ = object;

                return output_;
            }
        }
    }
}
