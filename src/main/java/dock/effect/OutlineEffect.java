/*
 * Outline shader wrapper. The constructor loads the shared dock vertex shader with a merge
 * fragment shader, and each applyUniforms call uploads an RGBA outline color and a threshold.
 */
package dock.effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class OutlineEffect extends ShaderProgram {

    // uniform locations
    public int outlineColorLoc;
    public int thresholdLoc;

    public OutlineEffect() {
        loadShaders("shader/dock/dock_vert.glsl", "shader/dock/dock_offline_merge_frag.glsl");
    }

    // parameters
    public final float[] outlineColor = {0, 0, 0, 1};
    /**
     * Fixed at 0.2 and sent unchanged on every upload.
     */
    public final float threshold = 0.2f;

    @Override
    public final void applyUniforms() {
        GLES20.glUniform4f(outlineColorLoc, outlineColor[0], outlineColor[1], outlineColor[2], outlineColor[3]);
        GLES20.glUniform1f(thresholdLoc, threshold);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        outlineColorLoc = GLES20.glGetUniformLocation(programId, "uOutlineColor");
        thresholdLoc = GLES20.glGetUniformLocation(programId, "uThreshold");
    }
}
