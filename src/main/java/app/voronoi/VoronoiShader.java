package app.voronoi;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Voronoi cells over the dock: each cell takes the colour of uPassTex at its seed.
 * Uniforms: uScreenRatio, uCellSize, uDockRect.
 */
public class VoronoiShader extends GlProgramBase {
    public float aspectRatio = 1.0f;
    public float cellSize = 0.05f;
    public float[] dockRect = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public int aspectRatioLocation;
    public int cellSizeLocation;
    public int dockRectLocation;

    /** The caller loads the shader pair with loadShaders. */
    public VoronoiShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uScreenRatio");
        cellSizeLocation = GLES20.glGetUniformLocation(programId, "uCellSize");
        dockRectLocation = GLES20.glGetUniformLocation(programId, "uDockRect");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(cellSizeLocation, cellSize);
        GLES20.glUniform4f(dockRectLocation, dockRect[0], dockRect[1], dockRect[2], dockRect[3]);
    }
}
