package app.inpaint;

import android.graphics.Bitmap;

/**
 * STAND-IN for the app's native foreground/inpaint model, backed by the JNI library
 * "native_inpaint" (can't be had here). Replaces app.inpaint.InpaintModel; only the members the
 * app calls. initialize() tries to load the library and fails plainly when it is missing, so the
 * Gen3D renderers report "AI model init failed".
 */
public final class InpaintModel {
    /** True once the native model is initialised. */
    public volatile boolean ready;

    /** Loads the native library; false when it is not available. */
    public boolean initialize() {
        try {
            System.loadLibrary("native_inpaint");
        } catch (Throwable e) {
            ready = false;
            return false;
        }
        // The library's entry points are not known here, so no model can be set up.
        ready = false;
        return false;
    }

    /** Runs the model on bitmap; fails because no model is initialised. */
    public Bitmap process(Bitmap bitmap) throws Exception {
        if (!ready) {
            throw new Exception("AI model not initialized");
        }
        return null;
    }

    /** Frees the native model. */
    public void release() {
        ready = false;
    }
}
