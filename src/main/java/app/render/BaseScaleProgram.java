/*
 * Drives a shader with two float uniforms, rate and scale. It looks their locations up once in
 * fetchLocations and resends both values on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class BaseScaleProgram extends GlProgramBase {
    public float rate;
    public float scale;
    
    public int rateLocation;
    public int scaleLocation;

    public BaseScaleProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        // Runs the base lookup first so programId is set before the two names are resolved.
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
    }

    @Override
    public final void applyUniforms() {
        // glUniform calls act on the program currently in use, so this must run after the program
        // is bound.
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(scaleLocation, scale);
    }
}
