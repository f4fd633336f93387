/*
 * Drives a shimmer shader through one float uniform, the rate, which is resent on each
 * applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ShimmerProgram extends GlProgramBase {
    public float rate;

    public int rateLocation;

    public ShimmerProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Looked up after the base call so programId is already set.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
    }
}
