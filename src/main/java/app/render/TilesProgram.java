/*
 * Configures a tiles shader with a rate, an aspect ratio, a squares value and an angle. All four
 * are floats, looked up once and uploaded on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class TilesProgram extends GlProgramBase {
    public float rate;
    public float aspectRatio;
    /**
     * Sent with glUniform1f, so the shader must declare uSquares as float.
     */
    public float squares;
    public float angle;

    public int rateLocation;
    public int aspectRatioLocation;
    public int squaresLocation;
    public int angleLocation;

    public TilesProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        squaresLocation = GLES20.glGetUniformLocation(programId, "uSquares");
        angleLocation = GLES20.glGetUniformLocation(programId, "uAngle");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        // All values go to the program currently in use, so call this after binding it.
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(squaresLocation, squares);
        GLES20.glUniform1f(angleLocation, angle);
    }
}
