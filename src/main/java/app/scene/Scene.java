package app.scene;

import android.opengl.GLES20;

/**
 * The drawing area of an offscreen GL job (e.g. the dock icon bake): its size, and whether it
 * uses depth testing. resize() records the size and points the GL viewport at it; release()
 * restores the state it changed.
 */
public final class Scene {
    /** Tag the caller gives the area. */
    public final int kind;
    public final boolean depthTest;
    public int width;
    public int height;

    public Scene(int kind, boolean depthTest) {
        this.kind = kind;
        this.depthTest = depthTest;
    }

    /** Sets the area to width x height and makes it the GL viewport. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        if (depthTest) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        } else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }
    }

    /** Leaves depth testing off again and forgets the size. */
    public void release() {
        if (depthTest) {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }
        width = 0;
        height = 0;
    }
}
