/*
 * Drives a glow shader through a single float uniform, the rate, which is resent on each
 * applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class GlowProgram extends GlProgramBase {
    public float rate;

    public int rateLocation;

    public GlowProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // If the shader has no uRate, the location is -1 and the upload below does nothing.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
    }
}
