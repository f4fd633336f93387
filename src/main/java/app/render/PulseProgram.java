/*
 * Passes one float, the rate, to a pulse shader. It looks the location up once after the base
 * lookup and resends the value on each applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class PulseProgram extends GlProgramBase {
    public float rate;

    public int rateLocation;

    public PulseProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        // Must run while this program is bound, since glUniform targets the current program.
        GLES20.glUniform1f(rateLocation, rate);
    }
}
