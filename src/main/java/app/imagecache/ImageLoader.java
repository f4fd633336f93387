/*
 * Loads an image by path into a Texture when asked, returning the shared EmptyCacheValue when the
 * source cannot be opened or decoded. Modes 0 and 2 read through a stream opened with the app
 * context. Every other mode decodes the path directly as a file.
 */
package app.imagecache;

import android.graphics.BitmapFactory;

import app.dock2.EffectFactory;
import com.selvivex.belteza.App;
import graphics.DrawableUtils;

import java.io.InputStream;

public final class ImageLoader implements java.util.function.Supplier {
    public final int mode;
    public final String path;

    public ImageLoader(String path, int mode_) {
        this.mode = mode_;
        this.path = path;
    }

    public final Object get() {
        int mode = this.mode;

        String path = this.path;

        Texture output_;

        switch (mode) {
            case 0:
            case 2:
                InputStream stream = DrawableUtils.openStream(App.context, path);

                // With no stream there is nothing to decode, so no decode is attempted.
                if (stream == null) {
                    output_ = EmptyCacheValue.INSTANCE;

                    break;
                } else {
                    android.graphics.Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream((InputStream) stream);
                    } finally {
                        // Closing in finally releases the stream even when decodeStream throws.
                        EffectFactory.closeQuietly(stream);
                    }

                    // decodeStream returns null when the data is not a decodable image, and that
                    // case also yields the empty value.
                    if (bitmap != null) {
                        output_ = new Texture(
                                bitmap,
                                false,
                                false,
                                true
                        );
                    } else {
                        output_ = EmptyCacheValue.INSTANCE;
                    }

                    break;
                }
            default: {
                // decodeFile returns null for a path it cannot decode into a bitmap, and that case
                // also yields the empty value.
                android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(path);

                if (bitmap != null) {
                    output_ = new Texture(
                            bitmap,
                            false,
                            false,
                            true
                    );
                } else {
                    output_ = EmptyCacheValue.INSTANCE;
                }

                break;
            }
        }

        return output_;
    }
}
