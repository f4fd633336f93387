/*
 * Supplies a program with rate, aspectRatio, squares and angle as float uniforms, using the
 * sources passed to the constructor. The aspect ratio goes to uAspectRatio, not u_aspect_ratio, so
 * a program that declares only the latter gets location -1 and the value is dropped.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class SquaresShader extends GlProgramBase {
    public int rateLoc;
    public int aspectRatioLoc;
    public int squaresLoc;
    public int angleLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate;
    public float aspectRatio;
    public float squares;
    public float angle;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc = glGetUniformLocation(programId, "uRate");
        aspectRatioLoc = glGetUniformLocation(programId, "uAspectRatio");
        squaresLoc = glGetUniformLocation(programId, "uSquares");
        angleLoc = glGetUniformLocation(programId, "uAngle");
    }

    @Override
    public final void applyUniforms() {
        glUniform1f(rateLoc, rate);
        glUniform1f(aspectRatioLoc, aspectRatio);
        glUniform1f(squaresLoc, squares);
        glUniform1f(angleLoc, angle);
    }

    public SquaresShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
