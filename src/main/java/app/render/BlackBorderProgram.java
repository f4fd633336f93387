/*
 * Resolves three float uniforms for a black-border effect: the rate, how far the border extends
 * and its intensity. It sends their current values on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class BlackBorderProgram extends GlProgramBase {
    public int rateLocation;
    public float rate;
    public int blackBorderExtendLocation;
    public float blackBorderExtend;
    public int blackBorderIntensityLocation;
    public float blackBorderIntensity;

    public BlackBorderProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        // These two names have no u prefix, unlike uRate. The shader must declare them exactly as
        // written, or the lookup returns -1 and the value is dropped.
        blackBorderExtendLocation = GLES20.glGetUniformLocation(programId, "blackBorderExtend");
        blackBorderIntensityLocation = GLES20.glGetUniformLocation(programId, "blackBorderIntensity");
    }

    @Override
    public final void applyUniforms() {
        // All three values are resent each call, so a field changed between frames shows up on the
        // next draw without any extra flag.
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(blackBorderExtendLocation, blackBorderExtend);
        GLES20.glUniform1f(blackBorderIntensityLocation, blackBorderIntensity);
    }
}
