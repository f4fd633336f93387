/*
 * Holds the state for a glass effect shaped as a circle and one rounded rectangle and uploads it
 * to the program's uniforms. applyUniforms sends time and rate on every call, but the other values
 * only while dirty is set, and clears the flag afterwards. Callers update fields, call updateRect
 * after changing rectTop, rectBottom or aspectRatio, and then set dirty.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class GlassShader extends GlProgramBase {
    public int timeLoc;
    public int rateLoc;
    public int transparencyLoc;
    public int glassColorLoc;
    public int aspectRatioLoc;

    public int circleRadiusLoc;
    public int circleOffsetLoc;
    public int rectCornerRadiusLoc;
    public int rectSizeLoc;
    public int rectPosLoc;

    public int highlightWidthLoc;
    public int highlightIntensityLoc;
    public int distortionStrengthLoc;
    public int turbulenceStrengthLoc;
    public int bgBlurLoc;
    public int lockBgTypeLoc;
    public int glassBlurLoc;
    public int homeGlassBlurLoc;
    public int brightnessLoc;
    public int saturationLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate;
    public float transparency;
    public float[] glassColor;
    public float time;
    public float aspectRatio;

    public float circleRadius;
    public float circleOffset;
    /**
     * These two are only inputs for updateRect and are never sent to the shader themselves.
     */
    public float rectTop;
    public float rectBottom;
    public float rectSizeX;
    public float rectSizeY;
    public float rectPosX;
    public float rectPosY;
    public float rectCornerRadius;

    public float highlightWidth;
    public float highlightIntensity;
    public float distortionStrength;
    public float turbulenceStrength;
    public float bgBlur;
    public float lockBgType;
    public float glassBlur;
    public float homeGlassBlur;
    public float brightness;
    public float saturation;
    /**
     * False at construction, so the cached uniforms are first sent only after a caller sets it.
     * Values uploaded earlier persist in the program between draws.
     */
    public boolean dirty;


    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        transparencyLoc = glGetUniformLocation(programId, "transparency");
        glassColorLoc = glGetUniformLocation(programId, "glassColor");
        aspectRatioLoc = glGetUniformLocation(programId, "u_aspect_ratio");

        timeLoc = glGetUniformLocation(programId, "uTime");
        rateLoc = glGetUniformLocation(programId, "uRate");

        circleRadiusLoc = glGetUniformLocation(programId, "uCircleRadius");
        circleOffsetLoc = glGetUniformLocation(programId, "uCircleOffset");
        rectCornerRadiusLoc = glGetUniformLocation(programId, "uRectCornerRadius");
        rectSizeLoc = glGetUniformLocation(programId, "uRectSize");
        rectPosLoc = glGetUniformLocation(programId, "uRectPos");

        highlightWidthLoc = glGetUniformLocation(programId, "uHighlightWidth");
        highlightIntensityLoc = glGetUniformLocation(programId, "uHighlightIntensity");
        turbulenceStrengthLoc = glGetUniformLocation(programId, "uTurbulenceStrength");
        distortionStrengthLoc = glGetUniformLocation(programId, "uDistortionStrength");
        bgBlurLoc = glGetUniformLocation(programId, "uBgBlur");
        lockBgTypeLoc = glGetUniformLocation(programId, "uLockBgType");
        glassBlurLoc = glGetUniformLocation(programId, "uGlassBlur");
        homeGlassBlurLoc = glGetUniformLocation(programId, "uHomeGlassBlur");
        saturationLoc = glGetUniformLocation(programId, "uSaturation");
        brightnessLoc = glGetUniformLocation(programId, "uBrightness");
    }

    /**
     * @param width width in glass shader's land
     */
    public final void updateRect(float width) {
        // Computes the half-width scaled by aspectRatio, the half-height from the top/bottom gap,
        // and the vertical centre. Example: width 1, aspectRatio 0.6, rectTop 0.3 and rectBottom
        // 0.9 give rectSizeX 0.3, rectSizeY 0.3 and rectPosY 0.6. It leaves rectPosX and dirty
        // untouched.
        rectSizeX = (width / 2) * aspectRatio;
        rectSizeY = Math.abs(rectTop - rectBottom) / 2;
        rectPosY = (rectTop + rectBottom) / 2;
    }

    @Override
    public final void applyUniforms() {
        // Always uploaded, so per-frame values change without marking the whole state dirty.
        glUniform1f(timeLoc, time);
        glUniform1f(rateLoc, rate);

        if (this.dirty) {
            glUniform1f(aspectRatioLoc, aspectRatio);

            glUniform1f(circleRadiusLoc, circleRadius);
            // The x component of uCircleOffset is fixed at 0, and only y comes from circleOffset.
            glUniform2f(circleOffsetLoc, 0, circleOffset);
            glUniform1f(rectCornerRadiusLoc, rectCornerRadius);
            glUniform2f(rectSizeLoc, rectSizeX, rectSizeY);
            glUniform2f(rectPosLoc, rectPosX, rectPosY);

            glUniform1f(highlightWidthLoc, highlightWidth);
            glUniform1f(highlightIntensityLoc, highlightIntensity);
            glUniform1f(turbulenceStrengthLoc, turbulenceStrength);
            glUniform1f(distortionStrengthLoc, distortionStrength);
            glUniform1f(bgBlurLoc, bgBlur);
            glUniform1f(lockBgTypeLoc, lockBgType);
            glUniform1f(glassBlurLoc, glassBlur);
            glUniform1f(homeGlassBlurLoc, homeGlassBlur);
            glUniform1f(saturationLoc, saturation);
            glUniform1f(brightnessLoc, brightness);

            glUniform1f(transparencyLoc, transparency);
            // Needs glassColor non-null with at least three elements whenever dirty is set.
            glUniform3f(glassColorLoc, glassColor[0], glassColor[1], glassColor[2]);

            // Reached only if every upload above succeeded, so an exception leaves dirty set for
            // the next call.
            this.dirty = false;
        }
    }
}
