package app.dock;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Dock glass with square tiles: refracts uPassTex per tile.
 * Uniforms: uAspectRatio, uSquares, uAngle.
 */
public class DockGlass2Effect extends GlProgramBase {
    public float aspectRatio = 1.0f;
    public float squares = 10.0f;
    public float angle = 0.0f;
    public int aspectRatioLocation;
    public int squaresLocation;
    public int angleLocation;

    /** The caller loads the shader pair with loadShaders. */
    public DockGlass2Effect() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        squaresLocation = GLES20.glGetUniformLocation(programId, "uSquares");
        angleLocation = GLES20.glGetUniformLocation(programId, "uAngle");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(squaresLocation, squares);
        GLES20.glUniform1f(angleLocation, angle);
    }
}
