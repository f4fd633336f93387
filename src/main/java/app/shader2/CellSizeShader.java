/*
 * Drives a program through uRate, uScreenRatio and uCellSize, with the sources supplied to the
 * constructor.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class CellSizeShader extends GlProgramBase {
    public int rateLoc;
    public int screenRatioLoc;
    public int cellSizeLoc;

    public float screenRatio;
    public float cellSize;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc = glGetUniformLocation(programId, "uRate");
        screenRatioLoc = glGetUniformLocation(programId, "uScreenRatio");
        cellSizeLoc = glGetUniformLocation(programId, "uCellSize");
    }

    @Override
    public final void applyUniforms() {
        // The class has no rate field, so uRate is sent as 0 on every call.
        glUniform1f(rateLoc, 0);
        glUniform1f(screenRatioLoc, screenRatio);
        glUniform1f(cellSizeLoc, cellSize);
    }

    public CellSizeShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
