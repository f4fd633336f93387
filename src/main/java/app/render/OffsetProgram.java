/*
 * Drives a shader through a single rate uniform. fetchLocations also asks for the offset direction
 * and strength names, but only the rate is uploaded in applyUniforms.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class OffsetProgram extends GlProgramBase {
    public float rate;

    public int rateLocation;

    public OffsetProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Only this location is kept in a field, so only the rate can be changed from here.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        // These locations are looked up but not kept.
        getUniformLocation("uOffsetDirection");
        getUniformLocation("uOffsetStrength");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
    }
}
