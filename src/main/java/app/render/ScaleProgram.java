/*
 * Sends a rate and a scale as float uniforms. Their locations are fetched once and both values are
 * pushed on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ScaleProgram extends GlProgramBase {
    public float rate;
    public float scale;
    
    public int rateLocation;
    public int scaleLocation;

    public ScaleProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        // Must come first so programId is valid for the two lookups.
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(scaleLocation, scale);
    }
}
