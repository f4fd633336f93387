package com.selvivex.belteza.ntv;

import android.graphics.Bitmap;

/**
 * STAND-IN for the app's native ASTC texture encoder (a JNI library that can't be had here).
 * Replaces com.selvivex.belteza.ntv.ASTCEncoder. Only the members the app calls: the library is
 * never loaded, so {@link #loaded} stays false and {@link #encode} returns null; the callers then
 * skip the .astc cache files.
 */
public final class ASTCEncoder {
    /** Whether the native encoder was loaded. Always false here. */
    public static boolean loaded = false;

    private ASTCEncoder() {
    }

    /** Encodes with the default 4x4 block; null because no encoder is loaded. */
    public static byte[] encode(Bitmap bitmap) {
        return encode(bitmap, 4);
    }

    /** Encodes bitmap into ASTC blocks of blockSize; null because no encoder is loaded. */
    public static byte[] encode(Bitmap bitmap, int blockSize) {
        return null;
    }
}
