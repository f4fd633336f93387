/*
 * Drives a shader with a rate, a bump amount, a distortion intensity and an integer shape
 * selector. Locations are fetched once, and all four values are uploaded on each applyUniforms
 * call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class BumpShapeProgram extends GlProgramBase {
    public float rate;
    public float bump;
    public float distortIntensity;
    /**
     * Sent with glUniform1i, so the matching shader uniform must be an int. A float uniform would
     * reject the call with a GL error and keep its old value.
     */
    public int shapeMode;
    
    public int rateLocation;
    public int bumpLocation;
    public int distortIntensityLocation;
    public int shapeModeLocation;

    public BumpShapeProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        // These three names carry no u prefix and must match the shader declarations exactly.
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
