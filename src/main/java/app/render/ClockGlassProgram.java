/*
 * Carries the uniforms for a glass clock effect over a scaled and offset background. Time, rate,
 * clock radius, distortion strength and the hour, minute and second values go to the bound program
 * on every applyUniforms call. The remaining nine values, including colours, background transform,
 * turbulence and highlight width, go out only while needsUpload is true. The GL program object
 * then keeps them until they are resent. Locations for all eighteen uniforms are fetched once,
 * after the base lookup has set programId.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ClockGlassProgram extends GlProgramBase {
    public float time;
    /**
     * Holds the location of uTime; the name is used as it stands.
     */
    public int timeLocation2;
    public float rate;
    public float aspect;
    public int aspectLocation;
    public float hour;
    public int hourLocation;
    public float minute;
    public int minuteLocation;
    public float second;
    public int secondLocation;
    public float clockPosY;
    public int clockPosYLocation;
    public float clockRadius;
    public int clockRadiusLocation;
    public int rateLocation;
    public float distortionStrength;
    public int distortionStrengthLocation;
    public float turbulenceStrength;
    public int turbulenceStrengthLocation;
    public float saturation;
    public int saturationLocation;
    public float distortFreq;
    public int distortFreqLocation;
    public float bgScale;
    public int bgScaleLocation;
    /**
     * Uploaded with glUniform2fv from index 0, so it needs at least two floats by the time
     * needsUpload is raised.
     */
    public float[] bgOffset;
    public int bgOffsetLocation;
    /**
     * Needs three floats, read only in the gated block.
     */
    public float[] glassColor;
    public int glassColorLocation;
    /**
     * Needs three floats as well; sent as a vec3 next to glassColor.
     */
    public float[] secondColor;
    public int secondColorLocation;
    public float brightness;
    public int brightnessLocation;
    public float highlightWidth;
    public int highlightWidthLocation;
    /**
     * Defaults to false, so none of the gated uniforms reach GL until a caller sets it to true. It
     * is cleared again after each full send.
     */
    public boolean needsUpload;

    public ClockGlassProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // The aspect name follows the u_aspect_ratio style, while the other uniforms use the
        // u-prefixed camel case style.
        aspectLocation = GLES20.glGetUniformLocation(programId, "u_aspect_ratio");
        timeLocation2 = GLES20.glGetUniformLocation(programId, "uTime");
        hourLocation = GLES20.glGetUniformLocation(programId, "uHour");
        minuteLocation = GLES20.glGetUniformLocation(programId, "uMinute");
        secondLocation = GLES20.glGetUniformLocation(programId, "uSecond");
        clockPosYLocation = GLES20.glGetUniformLocation(programId, "uClockPosY");
        clockRadiusLocation = GLES20.glGetUniformLocation(programId, "uClockRadius");
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        distortionStrengthLocation = GLES20.glGetUniformLocation(programId, "uDistortionStrength");
        turbulenceStrengthLocation = GLES20.glGetUniformLocation(programId, "uTurbulenceStrength");
        saturationLocation = GLES20.glGetUniformLocation(programId, "uSaturation");
        distortFreqLocation = GLES20.glGetUniformLocation(programId, "uDistortFreq");
        bgScaleLocation = GLES20.glGetUniformLocation(programId, "uBgScale");
        bgOffsetLocation = GLES20.glGetUniformLocation(programId, "uBgOffset");
        glassColorLocation = GLES20.glGetUniformLocation(programId, "uGlassColor");
        secondColorLocation = GLES20.glGetUniformLocation(programId, "uSecondColor");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "uBrightness");
        // The shader-side name for the highlight width is uHLWidth, not a spelled-out form.
        highlightWidthLocation = GLES20.glGetUniformLocation(programId, "uHLWidth");
    }

    @Override
    public final void applyUniforms() {
        // Unlike turbulence or saturation, clockRadius and distortionStrength sit in the per-frame
        // group. They can therefore animate without raising needsUpload.
        GLES20.glUniform1f(timeLocation2, time);
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(clockRadiusLocation, clockRadius);
        GLES20.glUniform1f(distortionStrengthLocation, distortionStrength);
        GLES20.glUniform1f(hourLocation, hour);
        GLES20.glUniform1f(minuteLocation, minute);
        GLES20.glUniform1f(secondLocation, second);
        // The remaining uniforms are uploaded only when needsUpload is set.
        if (needsUpload) {
            GLES20.glUniform1f(aspectLocation, aspect);
            GLES20.glUniform1f(clockPosYLocation, clockPosY);
            GLES20.glUniform1f(turbulenceStrengthLocation, turbulenceStrength);
            GLES20.glUniform1f(saturationLocation, saturation);
            GLES20.glUniform1f(distortFreqLocation, distortFreq);
            GLES20.glUniform1f(brightnessLocation, brightness);
            GLES20.glUniform1f(highlightWidthLocation, highlightWidth);
            GLES20.glUniform1f(bgScaleLocation, bgScale);
            // The count of 1 means exactly one vec2 is read from bgOffset.
            GLES20.glUniform2fv(bgOffsetLocation, 1, bgOffset, 0);
            GLES20.glUniform3f(glassColorLocation, glassColor[0], glassColor[1], glassColor[2]);
            GLES20.glUniform3f(secondColorLocation, secondColor[0], secondColor[1], secondColor[2]);
            // Reset only after all nine gated uploads, so a partial send never clears the flag.
            needsUpload = false;
        }
    }
}
