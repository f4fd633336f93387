/*
 * Drives a shader with a rate, a bump amount, a distortion intensity and an integer shape mode.
 * Locations come from fetchLocations, and all four values are resent on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ShapeBumpProgram extends GlProgramBase {
    public float rate;
    public float bump;
    public float distortIntensity;
    /**
     * Uploaded with glUniform1i, so the shader side must be an int uniform. A float declaration
     * would reject the call.
     */
    public int shapeMode;
    
    public int rateLocation;
    public int bumpLocation;
    public int distortIntensityLocation;
    public int shapeModeLocation;

    public ShapeBumpProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        // These names have no u prefix and must appear exactly like this in the shader.
        bumpLocation = GLES20.glGetUniformLocation(programId, "bump");
        distortIntensityLocation = GLES20.glGetUniformLocation(programId, "distortIntensity");
        shapeModeLocation = GLES20.glGetUniformLocation(programId, "shapeMode");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(bumpLocation, bump);
        GLES20.glUniform1f(distortIntensityLocation, distortIntensity);
        GLES20.glUniform1i(shapeModeLocation, shapeMode);
    }
}
