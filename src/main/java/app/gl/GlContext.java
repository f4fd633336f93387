package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLContext;

/**
 * Tells whether the calling thread has a current EGL context, so GL objects can be made.
 */
public final class GlContext {
    private GlContext() {
    }

    public static boolean isCurrent() {
        try {
            EGLContext context = EGL14.eglGetCurrentContext();
            return context != null && !context.equals(EGL14.EGL_NO_CONTEXT);
        } catch (Throwable noEgl) {
            // No EGL binding on this runtime (a host JVM): GL calls go to its stand-in GLES, so
            // the caller proceeds as on a GL thread.
            return true;
        }
    }
}
