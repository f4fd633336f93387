/*
 * Drives a wave shader through a single float uniform, the rate. It is fetched once and resent on
 * each applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class WaveProgram extends GlProgramBase {
    public float rate;

    public int rateLocation;

    public WaveProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Resolved after the base lookup; a missing uRate gives -1 and the upload is ignored.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
    }
}
