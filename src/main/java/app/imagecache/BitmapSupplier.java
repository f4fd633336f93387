/*
 * Turns an already decoded bitmap into a Texture when asked. It falls back to the shared
 * EmptyCacheValue when the bitmap cannot be used, and the checks it applies depend on the mode.
 */
package app.imagecache;



public final class BitmapSupplier implements java.util.function.Supplier {
    public final int mode;
    public final android.graphics.Bitmap bitmap;

    public BitmapSupplier(android.graphics.Bitmap bitmap, String key, int mode_) {
        this.mode = mode_;
        this.bitmap = bitmap;
    }

    public final Object get() {
        int mode = this.mode;

        android.graphics.Bitmap bitmap = this.bitmap;

        Texture output_;

        switch (mode) {
            case 0:
                // A null or recycled bitmap cannot back a texture, so the shared empty value is
                // returned in place of a new Texture.
                if (bitmap == null || bitmap.isRecycled()) {
                    output_ = EmptyCacheValue.INSTANCE;
                    break;
                } else {
                    output_ = new Texture(
                            bitmap,
                            false,
                            false,
                            true
                    );

                    break;
                }
            case 1:
                // Mode 1 checks only whether the bitmap has been recycled, so it expects a
                // non-null bitmap.
                if (bitmap.isRecycled()) {
                    output_ = EmptyCacheValue.INSTANCE;
                    break;
                } else {
                    output_ = new Texture(
                            bitmap,
                            false,
                            false,
                            true
                    );

                    break;
                }
            // Every mode other than 0 and 1 applies the same null and recycled checks as mode 0.
            default:
                if (bitmap == null || bitmap.isRecycled()) {
                    output_ = EmptyCacheValue.INSTANCE;
                    break;
                } else {
                    output_ = new Texture(
                            bitmap,
                            false,
                            false,
                            true
                    );

                    break;
                }
        }

        return output_;
    }
}
