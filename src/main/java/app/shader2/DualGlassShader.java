/*
 * Holds the state for a glass effect made of a circle plus two rounded rectangles and uploads it
 * to the program. Time and rate are sent on every applyUniforms call. The geometry, blur, color
 * and tuning values go only while dirty is set, and the flag is then cleared. Callers change those
 * fields, recompute rectangle sizes with updateRect or updateRect2, and then set dirty.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class DualGlassShader extends GlProgramBase {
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
    public int rect2SizeLoc;
    public int rect2PosLoc;

    public int highlightWidthLoc;
    public int highlightIntensityLoc;
    public int distortionLoc;
    public int turbulenceLoc;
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
     * rectTop and rectBottom are only inputs to updateRect and are never sent to the shader
     * directly.
     */
    public float rectTop;
    public float rectBottom;
    public float rectSizeX;
    public float rectSizeY;
    public float rectPosX;
    public float rectPosY;

    public float rect2Top;
    public float rect2Bottom;
    public float rect2SizeX;
    public float rect2SizeY;
    public float rect2PosX;
    public float rect2PosY;

    public float rectCornerRadius;

    public float highlightWidth;
    public float highlightIntensity;
    public float distortion;
    public float turbulence;
    public float bgBlur;
    public float lockBgType;
    public float glassBlur;
    public float homeGlassBlur;
    public float brightness;
    public float saturation;
    /**
     * Starts false, so nothing behind this flag reaches the GPU until a caller sets it. Uniform
     * values persist in the program between draws, so skipped uploads keep the last values sent.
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
        rect2SizeLoc = glGetUniformLocation(programId, "uRect2Size");
        rect2PosLoc = glGetUniformLocation(programId, "uRect2Pos");

        highlightWidthLoc = glGetUniformLocation(programId, "uHighlightWidth");
        highlightIntensityLoc = glGetUniformLocation(programId, "uHighlightIntensity");
        turbulenceLoc = glGetUniformLocation(programId, "uTurbulenceStrength");
        distortionLoc = glGetUniformLocation(programId, "uDistortionStrength");
        bgBlurLoc = glGetUniformLocation(programId, "uBgBlur");
        lockBgTypeLoc = glGetUniformLocation(programId, "uLockBgType");
        glassBlurLoc = glGetUniformLocation(programId, "uGlassBlur");
        homeGlassBlurLoc = glGetUniformLocation(programId, "uHomeGlassBlur");
        saturationLoc = glGetUniformLocation(programId, "uSaturation");
        brightnessLoc = glGetUniformLocation(programId, "uBrightness");
    }

    @Override
    public final void applyUniforms() {
        // Sent regardless of dirty, so per-frame values update without resending the cached state.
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
            glUniform2f(rect2SizeLoc, rect2SizeX, rect2SizeY);
            glUniform2f(rect2PosLoc, rect2PosX, rect2PosY);

            glUniform1f(highlightWidthLoc, highlightWidth);
            glUniform1f(highlightIntensityLoc, highlightIntensity);
            glUniform1f(turbulenceLoc, turbulence);
            glUniform1f(distortionLoc, distortion);
            glUniform1f(bgBlurLoc, bgBlur);
            glUniform1f(lockBgTypeLoc, lockBgType);
            glUniform1f(glassBlurLoc, glassBlur);
            glUniform1f(homeGlassBlurLoc, homeGlassBlur);
            glUniform1f(saturationLoc, saturation);
            glUniform1f(brightnessLoc, brightness);

            glUniform1f(transparencyLoc, transparency);
            // glassColor must be non-null with at least three elements whenever dirty is set.
            glUniform3f(glassColorLoc, glassColor[0], glassColor[1], glassColor[2]);

            // Cleared only after every upload above succeeds, so an exception leaves dirty set for
            // the next call.
            this.dirty = false;
        }
    }

    /**
     * @param width width in glass shader's land
     */
    public final void updateRect(float width) {
        // Derives the first rectangle's half-size and vertical centre, leaving rectPosX as the
        // caller set it. It reads aspectRatio, so set that first; it does not set dirty. Example:
        // width 0.8 and aspectRatio 0.5 give rectSizeX 0.2, and rectTop 0.6 with rectBottom -0.2
        // give rectSizeY 0.4 and rectPosY 0.2.
        rectSizeX = (width / 2) * aspectRatio;
        rectSizeY = Math.abs(rectTop - rectBottom) / 2;
        rectPosY = (rectTop + rectBottom) / 2;
    }

    /**
     * @param width width in glass shader's land
     */
    public final void updateRect2(float width) {
        // Same calculation for the second rectangle. For example, rect2Top 0.1 and rect2Bottom 0.5
        // give rect2SizeY 0.2 and rect2PosY 0.3.
        rect2SizeX = (width / 2) * aspectRatio;
        rect2SizeY = Math.abs(rect2Top - rect2Bottom) / 2;
        rect2PosY = (rect2Top + rect2Bottom) / 2;
    }
}
