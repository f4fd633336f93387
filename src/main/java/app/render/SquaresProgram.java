/*
 * Configures a squares shader with a rate, an aspect ratio, a squares value and an angle. All four
 * are floats, fetched once by name and sent on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class SquaresProgram extends GlProgramBase {
    public float rate;
    public float aspectRatio;
    /**
     * Sent with glUniform1f, so the shader's uSquares must be declared float even if it is used as
     * a count.
     */
    public float squares;
    public float angle;

    public int rateLocation;
    public int aspectRatioLocation;
    public int squaresLocation;
    public int angleLocation;

    public SquaresProgram(String vertexSource, String fragmentSource) {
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
        // The order of these four uploads has no effect, since each targets its own location.
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(squaresLocation, squares);
        GLES20.glUniform1f(angleLocation, angle);
    }
}
