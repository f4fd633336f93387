/*
 * Adds two float uniforms, a cell size and a screen ratio, to UpsetDownProgram. Both
 * fetchLocations and applyUniforms call the superclass first, so its locations and values are
 * handled before these two.
 */
package voronoi;

import android.opengl.GLES20;

import effect.UpsetDownProgram;

public final class VoronoiEffect extends UpsetDownProgram {

    public float cellSize;
    public float screenRatio;

    public int cellSizeLoc;
    public int screenRatioLoc;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        cellSizeLoc = GLES20.glGetUniformLocation(programId, "uCellSize");
        screenRatioLoc = GLES20.glGetUniformLocation(programId, "uScreenRatio");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(cellSizeLoc, cellSize);
        GLES20.glUniform1f(screenRatioLoc, screenRatio);
    }

}
