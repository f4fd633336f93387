/*
 * Configures a dot-grid shader: the rate, the render resolution, dot size and spacing, a
 * background colour, saturation and dot shadow strength. Seven locations are looked up once, and
 * every applyUniforms call uploads all current values.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class DotGridProgram extends GlProgramBase {
    public float rate;
    /**
     * Paired with resolutionY into one vec2 uniform, so the two fields are always sent together.
     */
    public float resolutionX;
    public float resolutionY;
    public float dotSize;
    public float dotSpace;
    /**
     * Sent with glUniform3fv using count 1 from index 0, so it must hold at least three floats. It
     * is null until assigned.
     */
    public float[] dotBgColor;
    public float saturation;
    public float dotShadowStrength;
    
    public int rateLocation;
    /**
     * A single location serves both resolution fields, because uResolution is one vec2.
     */
    public int resolutionLocation;
    public int dotSizeLocation;
    public int dotSpaceLocation;
    public int dotBgColorLocation;
    public int saturationLocation;
    public int dotShadowStrengthLocation;

    public DotGridProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "uResolution");
        dotSizeLocation = GLES20.glGetUniformLocation(programId, "uDotSize");
        dotSpaceLocation = GLES20.glGetUniformLocation(programId, "uDotSpace");
        dotBgColorLocation = GLES20.glGetUniformLocation(programId, "uDotBgColor");
        saturationLocation = GLES20.glGetUniformLocation(programId, "uSaturation");
        dotShadowStrengthLocation = GLES20.glGetUniformLocation(programId, "uDotShadowStrength");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        // Sending width and height as separate floats avoids allocating an array on each call.
        GLES20.glUniform2f(resolutionLocation, resolutionX, resolutionY);
        GLES20.glUniform1f(dotSizeLocation, dotSize);
        GLES20.glUniform1f(dotSpaceLocation, dotSpace);
        GLES20.glUniform3fv(dotBgColorLocation, 1, dotBgColor, 0);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(dotShadowStrengthLocation, dotShadowStrength);
    }
}
