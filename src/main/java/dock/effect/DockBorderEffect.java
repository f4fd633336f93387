/*
 * Border shader wrapper. The constructor pairs the shared dock vertex shader with a border
 * fragment shader and precomputes a one-pixel step from the target size. applyUniforms then pushes
 * a fixed threshold, an adjustable width, a color that starts black, and that step. Width and
 * height must be non-zero, because a zero size makes the step infinite.
 */
package dock.effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class DockBorderEffect extends ShaderProgram {

    // uniform locations
    public int edgeThresholdLoc;
    public int edgeWidthLoc;
    public int edgeColorLoc;
    public int texelSizeLoc;


    public final float edgeThreshold = 0.05f;
    /**
     * Among the scalars only edgeWidth can be reassigned; edgeThreshold is final and always goes
     * out as 0.05.
     */
    public float edgeWidth = 5.5f;
    public final float[] edgeColor = {0, 0, 0};
    public final float[] texelSize = new float[2];

    public DockBorderEffect(int width, int height) {
        loadShaders("shader/dock/dock_vert.glsl", "shader/dock/dock_border_frag.glsl");
        // Reciprocal of the pixel count gives one pixel in normalized texture units, e.g. width
        // 1080 yields about 0.000926.
        texelSize[0] = 1f / width;
        texelSize[1] = 1f / height;
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(edgeThresholdLoc, edgeThreshold);
        GLES20.glUniform1f(edgeWidthLoc, edgeWidth);
        GLES20.glUniform3f(edgeColorLoc, edgeColor[0], edgeColor[1], edgeColor[2]);
        GLES20.glUniform2f(texelSizeLoc, texelSize[0], texelSize[1]);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        edgeThresholdLoc = GLES20.glGetUniformLocation(programId, "edgeThreshold");
        edgeWidthLoc = GLES20.glGetUniformLocation(programId, "edgeWidth");
        edgeColorLoc = GLES20.glGetUniformLocation(programId, "edgeColor");
        texelSizeLoc = GLES20.glGetUniformLocation(programId, "uTexelSize");
    }

}
