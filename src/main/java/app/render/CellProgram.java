package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

/**
 * Sends rate, screen ratio and cell size on every applyUniforms call. All three stay 0 until the
 * caller assigns them.
 */
public final class CellProgram extends GlProgramBase {
    public float rate;
    public float cellSize;
    public float screenRatio;

    public int rateLocation;
    public int screenRatioLocation;
    public int cellSizeLocation;

    public CellProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // A name missing from the linked shader gives -1, and uploads to -1 are ignored.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        screenRatioLocation = GLES20.glGetUniformLocation(programId, "uScreenRatio");
        cellSizeLocation = GLES20.glGetUniformLocation(programId, "uCellSize");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(screenRatioLocation, screenRatio);
        GLES20.glUniform1f(cellSizeLocation, cellSize);
    }
}
