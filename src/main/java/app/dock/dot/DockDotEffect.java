/*
 * Draws uPassTex as a grid of round dots over a background colour. The public fields hold the look
 * and the size. fetchLocations stores one uniform location per field group, and applyUniforms
 * uploads the current field values to those locations on each call, so changes to the fields take
 * effect the next time the uniforms are applied.
 */
package app.dock.dot;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Dot-matrix dock: uPassTex drawn as round dots on a background colour.
 * Uniforms: uDotBgColor, uDotShadowStrength, uDotSize, uDotSpace, uSaturation, uResolution.
 */
public class DockDotEffect extends GlProgramBase {
    /**
     * Sent as a vec3 through glUniform3f, so the array needs at least three elements.
     */
    public float[] bgColor = new float[]{0.0f, 0.0f, 0.0f};
    public float shadowStrength = 0.2f;
    public float dotSize = 23.0f;
    public float dotSpace = 25.0f;
    public float saturation = 1.0f;
    /**
     * The surface size in pixels, which reaches the shader only as uResolution. Both values start
     * at 0 and are set by the caller.
     */
    public int width;
    public int height;
    public int bgColorLocation;
    public int shadowStrengthLocation;
    public int dotSizeLocation;
    public int dotSpaceLocation;
    public int saturationLocation;
    public int resolutionLocation;

    /** The caller loads the shader pair with loadShaders. */
    public DockDotEffect() {
    }

    @Override
    public void fetchLocations() {
        // Runs the base lookup first, so the base uniforms are found as well as this effect's own.
        super.fetchLocations();
        bgColorLocation = GLES20.glGetUniformLocation(programId, "uDotBgColor");
        shadowStrengthLocation = GLES20.glGetUniformLocation(programId, "uDotShadowStrength");
        dotSizeLocation = GLES20.glGetUniformLocation(programId, "uDotSize");
        dotSpaceLocation = GLES20.glGetUniformLocation(programId, "uDotSpace");
        saturationLocation = GLES20.glGetUniformLocation(programId, "uSaturation");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "uResolution");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform3f(bgColorLocation, bgColor[0], bgColor[1], bgColor[2]);
        GLES20.glUniform1f(shadowStrengthLocation, shadowStrength);
        GLES20.glUniform1f(dotSizeLocation, dotSize);
        GLES20.glUniform1f(dotSpaceLocation, dotSpace);
        GLES20.glUniform1f(saturationLocation, saturation);
        // The int size is cast to float to fill the vec2.
        GLES20.glUniform2f(resolutionLocation, (float) width, (float) height);
    }
}
