package app.dock.glass4;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Dock glass with an outline: refracts uPassTex by uNormalTex and lights the edge.
 * Uniforms: uDepth, uOffset, uScale.
 */
public class DockGlass4Effect extends GlProgramBase {
    public float intensity = 1.1f;
    public float[] offset = new float[]{0.0f, 0.0f};
    public float scale = 1.0f;
    public int intensityLocation;
    public int offsetLocation;
    public int scaleLocation;

    /** The caller loads the shader pair with loadShaders. */
    public DockGlass4Effect() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        intensityLocation = GLES20.glGetUniformLocation(programId, "uDepth");
        offsetLocation = GLES20.glGetUniformLocation(programId, "uOffset");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glUniform2f(offsetLocation, offset[0], offset[1]);
        GLES20.glUniform1f(scaleLocation, scale);
    }
}
