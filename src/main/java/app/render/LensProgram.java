/*
 * Supplies a lens shader with a 3D translation, lens scale and vertical offset, aspect ratio, edge
 * smoothness, stroke and background colours, and an integer flag for a blurred background. Eight
 * locations are resolved once after the base lookup. Every applyUniforms call sends all current
 * values, so every array field must be assigned first.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class LensProgram extends GlProgramBase {
    /**
     * Needs three floats; sent as one vec3 from indices 0 to 2.
     */
    public float[] translation;
    public int translationLocation;
    public float lensScale;
    public int lensScaleLocation;
    public float lensYOffset;
    public int lensYOffsetLocation;
    public float aspect;
    public int aspectLocation;
    public float edgeSmoothness;
    public int edgeSmoothnessLocation;
    /**
     * Needs three floats for a vec3 colour.
     */
    public float[] strokeColor;
    public int strokeColorLocation;
    /**
     * Also three floats, sent as a vec3 before the stroke colour.
     */
    public float[] bgColor;
    public int bgColorLocation;
    /**
     * Sent with glUniform1i, so the shader uniform must be int or bool; the fetched name is
     * u_show_blur_bg.
     */
    public int showBlurBg;
    public int showBlurBgLocation;

    public LensProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Most names here use snake case with a u_ prefix, while the two colour names carry no
        // prefix. Each must match the shader exactly.
        translationLocation = GLES20.glGetUniformLocation(programId, "u_translation");
        lensScaleLocation = GLES20.glGetUniformLocation(programId, "u_lens_scale");
        lensYOffsetLocation = GLES20.glGetUniformLocation(programId, "u_lens_y_offset");
        aspectLocation = GLES20.glGetUniformLocation(programId, "u_aspect_ratio");
        edgeSmoothnessLocation = GLES20.glGetUniformLocation(programId, "u_edge_smoothness");
        strokeColorLocation = GLES20.glGetUniformLocation(programId, "strokeColor");
        bgColorLocation = GLES20.glGetUniformLocation(programId, "bgColor");
        showBlurBgLocation = GLES20.glGetUniformLocation(programId, "u_show_blur_bg");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform3f(translationLocation, translation[0], translation[1], translation[2]);
        GLES20.glUniform1f(lensScaleLocation, lensScale);
        GLES20.glUniform1f(lensYOffsetLocation, lensYOffset);
        GLES20.glUniform1f(aspectLocation, aspect);
        GLES20.glUniform1f(edgeSmoothnessLocation, edgeSmoothness);
        GLES20.glUniform3f(bgColorLocation, bgColor[0], bgColor[1], bgColor[2]);
        GLES20.glUniform3f(strokeColorLocation, strokeColor[0], strokeColor[1], strokeColor[2]);
        // The colour uploads above are independent of each other, so their order does not affect
        // what the shader sees.
        GLES20.glUniform1i(showBlurBgLocation, showBlurBg);
    }
}
