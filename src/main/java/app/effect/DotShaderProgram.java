/*
 * Holds the settings of a GLES 2.0 dot shader and hands them to the GPU. The constructor loads
 * both shader sources by path and keeps the size as floats for uResolution. fetchLocations looks
 * up each uniform by name in programId after the parent's lookups. applyUniforms then sends the
 * current field values to those locations after the parent's uploads.
 */
package app.effect;

import effect.UpsetDownProgram;

import android.opengl.GLES20;

public final class DotShaderProgram extends UpsetDownProgram {
    public final float width;
    public final float height;
    public int resolutionLoc;
    public float dotSize;
    public int dotSizeLoc;
    public float dotSpace;
    public int dotSpaceLoc;
    public final float[] bgColor = {0.3f, 0.3f, 0.3f};
    public int bgColorLoc;
    public float saturation;
    public int saturationLoc;
    public float shadowStrength = 0.2f;
    public int shadowStrengthLoc;

    public DotShaderProgram(int width, int height) {
        super();
        loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/dot_frag.glsl");
        this.width = (float) width;
        this.height = (float) height;
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform2f(resolutionLoc, width, height);
        GLES20.glUniform1f(dotSizeLoc, dotSize);
        GLES20.glUniform1f(dotSpaceLoc, dotSpace);
        GLES20.glUniform3fv(bgColorLoc, 1, bgColor, 0);
        GLES20.glUniform1f(saturationLoc, saturation);
        GLES20.glUniform1f(shadowStrengthLoc, shadowStrength);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // The location fields stay 0 until this runs, so applyUniforms must come after it. A name
        // missing from the shader yields -1, which glUniform calls ignore.
        resolutionLoc = GLES20.glGetUniformLocation(programId, "uResolution");
        dotSizeLoc = GLES20.glGetUniformLocation(programId, "uDotSize");
        dotSpaceLoc = GLES20.glGetUniformLocation(programId, "uDotSpace");
        bgColorLoc = GLES20.glGetUniformLocation(programId, "uDotBgColor");
        saturationLoc = GLES20.glGetUniformLocation(programId, "uSaturation");
        shadowStrengthLoc = GLES20.glGetUniformLocation(programId, "uDotShadowStrength");
    }
}
