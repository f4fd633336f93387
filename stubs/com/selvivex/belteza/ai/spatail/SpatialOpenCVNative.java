package com.selvivex.belteza.ai.spatail;

import android.graphics.Bitmap;

/**
 * STAND-IN for the app's native OpenCV helpers (a JNI library that can't be had here). Replaces
 * com.selvivex.belteza.ai.spatail.SpatialOpenCVNative. Only the members the app calls; both return
 * null ("no result"), which the Gen3D renderers handle by keeping the unprocessed bitmap or
 * reporting the step as failed.
 */
public final class SpatialOpenCVNative {
    private SpatialOpenCVNative() {
    }

    /** Would grow the alpha mask of bitmap by radius pixels. */
    public static Bitmap dilateAlphaMask(Bitmap bitmap, int radius) {
        return null;
    }

    /** Would return a sharpened copy of bitmap. */
    public static Bitmap sharpenBitmap(Bitmap bitmap) {
        return null;
    }
}
