/*
 * Runs a GL program with a single float uniform, rate, looked up after the parent's lookups and
 * sent on every apply call.
 */
package app.shader;

import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glUniform1f;

import app.imagecache.GlProgramBase;

public final class ProgressShader extends GlProgramBase {

    public float rate;
    public int rateLocation;

    @Override
    public final void applyUniforms() {
        // Only rate is sent here, with no flag check, so each call pushes the current value.
        glUniform1f(rateLocation, rate);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = glGetUniformLocation(programId, "rate");
    }
}
