package dockfrost;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Frosted dock glass: uPassTex seen through a noisy frost of strength frost, inside the dock rectangle.
 * Uniforms: uFrost, uDockRect.
 */
public class DockFrostShader extends GlProgramBase {
    public float frost = 0.5f;
    public float[] dockRect = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public int frostLocation;
    public int dockRectLocation;

    /** The caller loads the shader pair with loadShaders. */
    public DockFrostShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        frostLocation = GLES20.glGetUniformLocation(programId, "uFrost");
        dockRectLocation = GLES20.glGetUniformLocation(programId, "uDockRect");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(frostLocation, frost);
        GLES20.glUniform4f(dockRectLocation, dockRect[0], dockRect[1], dockRect[2], dockRect[3]);
    }
}
