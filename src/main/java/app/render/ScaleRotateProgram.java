/*
 * Feeds a shader an aspect ratio, a rate and three two-component vectors for scale, size and
 * rotation. All five locations are resolved once after the base lookup, and applyUniforms sends
 * every value on each call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ScaleRotateProgram extends GlProgramBase {
    public float aspect;
    public float rate;
    /**
     * Needs at least two floats; indices 0 and 1 become the vec2 uScale.
     */
    public float[] scale;
    /**
     * Needs at least two floats for the vec2 uSize.
     */
    public float[] size;
    /**
     * Stored as two floats and sent as a vec2; it needs at least two elements before the first
     * upload.
     */
    public float[] rotation;
    
    public int rateLocation;
    public int aspectLocation;
    public int scaleLocation;
    public int sizeLocation;
    public int rotationLocation;

    public ScaleRotateProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        aspectLocation = GLES20.glGetUniformLocation(programId, "uAspect");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        sizeLocation = GLES20.glGetUniformLocation(programId, "uSize");
        rotationLocation = GLES20.glGetUniformLocation(programId, "uRotation");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(aspectLocation, aspect);
        GLES20.glUniform1f(rateLocation, rate);
        // Each array is read element by element, so a null or one-element array throws here.
        GLES20.glUniform2f(scaleLocation, scale[0], scale[1]);
        GLES20.glUniform2f(sizeLocation, size[0], size[1]);
        GLES20.glUniform2f(rotationLocation, rotation[0], rotation[1]);
    }
}
