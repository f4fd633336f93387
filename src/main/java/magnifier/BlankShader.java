package magnifier;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Dock magnifier: enlarges uPassTex inside the dock rectangle, with a frost amount.
 * Uniforms: uFrost, uMagnify, uDockRect.
 */
public class BlankShader extends GlProgramBase {
    public float frost = 0.0f;
    public float magnify = 1.2f;
    public float[] dockRect = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public int frostLocation;
    public int magnifyLocation;
    public int dockRectLocation;

    /** The caller loads the shader pair with loadShaders. */
    public BlankShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        frostLocation = GLES20.glGetUniformLocation(programId, "uFrost");
        magnifyLocation = GLES20.glGetUniformLocation(programId, "uMagnify");
        dockRectLocation = GLES20.glGetUniformLocation(programId, "uDockRect");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(frostLocation, frost);
        GLES20.glUniform1f(magnifyLocation, magnify);
        GLES20.glUniform4f(dockRectLocation, dockRect[0], dockRect[1], dockRect[2], dockRect[3]);
    }
}
