/*
 * Holds the uniforms for a clock-shaped distortion effect. Time, hour, minute, second and rate are
 * sent on every applyUniforms call. Aspect, clock position and radius, distortion frequency,
 * saturation, brightness and glass colour are sent only while needsUpload is true. That group then
 * persists in the GL program object across later draws until it is sent again.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class ClockDistortProgram extends GlProgramBase {
    public float time;
    /**
     * Holds the location of uTime; the name is used as it stands.
     */
    public int timeLocation3;
    public float hour;
    public int hourLocation;
    public float minute;
    public int minuteLocation;
    public float second;
    public int secondLocation;
    public float rate;
    public int rateLocation;
    public float aspect;
    public int aspectLocation;
    public float clockPosY;
    public int clockPosYLocation;
    public float clockRadius;
    public int clockRadiusLocation;
    public float distortFreq;
    public int distortFreqLocation;
    public float saturation;
    public int saturationLocation;
    public float brightness;
    public int brightnessLocation;
    /**
     * Needs three floats; it is read only inside the needsUpload block.
     */
    public float[] glassColor;
    public int glassColorLocation;
    /**
     * Defaults to false in Java, unlike a flag initialised to true. The gated uniforms therefore
     * never reach GL until a caller sets this to true at least once. Changing saturation without
     * raising the flag leaves the shader on the old saturation.
     */
    public boolean needsUpload;

    public ClockDistortProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // The shader must declare the aspect uniform as u_aspect_ratio, a different naming style
        // from the u-prefixed camel case names below.
        aspectLocation = GLES20.glGetUniformLocation(programId, "u_aspect_ratio");
        timeLocation3 = GLES20.glGetUniformLocation(programId, "uTime");
        hourLocation = GLES20.glGetUniformLocation(programId, "uHour");
        minuteLocation = GLES20.glGetUniformLocation(programId, "uMinute");
        secondLocation = GLES20.glGetUniformLocation(programId, "uSecond");
        clockPosYLocation = GLES20.glGetUniformLocation(programId, "uClockPosY");
        clockRadiusLocation = GLES20.glGetUniformLocation(programId, "uClockRadius");
        distortFreqLocation = GLES20.glGetUniformLocation(programId, "uDistortFreq");
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        saturationLocation = GLES20.glGetUniformLocation(programId, "uSaturation");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "uBrightness");
        glassColorLocation = GLES20.glGetUniformLocation(programId, "uGlassColor");
    }

    @Override
    public final void applyUniforms() {
        // These five change over time and are resent on every call regardless of needsUpload.
        GLES20.glUniform1f(timeLocation3, time);
        GLES20.glUniform1f(hourLocation, hour);
        GLES20.glUniform1f(minuteLocation, minute);
        GLES20.glUniform1f(secondLocation, second);
        GLES20.glUniform1f(rateLocation, rate);
        // The remaining uniforms are uploaded only when needsUpload is set.
        if (needsUpload) {
            GLES20.glUniform1f(aspectLocation, aspect);
            GLES20.glUniform1f(clockPosYLocation, clockPosY);
            GLES20.glUniform1f(clockRadiusLocation, clockRadius);
            GLES20.glUniform1f(distortFreqLocation, distortFreq);
            GLES20.glUniform1f(saturationLocation, saturation);
            GLES20.glUniform1f(brightnessLocation, brightness);
            GLES20.glUniform3f(glassColorLocation, glassColor[0], glassColor[1], glassColor[2]);
            // Cleared after the group is sent, so later frames skip these seven uploads until the
            // flag is raised again.
            needsUpload = false;
        }
    }
}
