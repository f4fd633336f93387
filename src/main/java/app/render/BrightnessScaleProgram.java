/*
 * Sends a rate, a scale and a brightness as three float uniforms. Their locations are resolved
 * once after the base lookup, and every applyUniforms call pushes the current field values to the
 * bound program.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class BrightnessScaleProgram extends GlProgramBase {
    public float rate;
    public float scale;
    public float brightness;
    
    public int rateLocation;
    public int scaleLocation;
    public int brightnessLocation;

    public BrightnessScaleProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        // Must precede the lookups below, since they read programId.
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "uBrightness");
    }

    @Override
    public final void applyUniforms() {
        // The three uploads are independent, so their order has no effect on the result.
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }
}
