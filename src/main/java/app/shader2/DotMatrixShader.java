/*
 * Feeds a dot-matrix program seven uniforms: rate, resolution, dot size and spacing, a background
 * color, saturation and dot shadow strength. Locations are looked up once after the program is
 * built. applyUniforms then pushes every field on each call into the program in use.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class DotMatrixShader extends GlProgramBase {
    public int rateLoc;
    public int resolutionLoc;
    public int dotSizeLoc;
    public int dotSpaceLoc;
    public int dotBgColorLoc;
    public int saturationLoc;
    public int dotShadowLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate;
    /**
     * resolutionX and resolutionY are sent together as the two-component uResolution.
     */
    public float resolutionX;
    public float resolutionY;
    public float dotSize;
    public float dotSpace;
    /**
     * Read as one vec3 starting at index 0, so the array must hold at least three floats. Left
     * null, it makes applyUniforms fail.
     */
    public float[] dotBgColor;
    public float saturation;
    public float dotShadowStrength;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc = glGetUniformLocation(programId, "uRate");
        resolutionLoc = glGetUniformLocation(programId, "uResolution");
        dotSizeLoc = glGetUniformLocation(programId, "uDotSize");
        dotSpaceLoc = glGetUniformLocation(programId, "uDotSpace");
        dotBgColorLoc = glGetUniformLocation(programId, "uDotBgColor");
        saturationLoc = glGetUniformLocation(programId, "uSaturation");
        dotShadowLoc = glGetUniformLocation(programId, "uDotShadowStrength");
    }

    @Override
    public final void applyUniforms() {
        glUniform1f(rateLoc, rate);
        glUniform2f(resolutionLoc, resolutionX, resolutionY);
        glUniform1f(dotSizeLoc, dotSize);
        glUniform1f(dotSpaceLoc, dotSpace);
        glUniform3fv(dotBgColorLoc, 1, dotBgColor, 0);
        glUniform1f(saturationLoc, saturation);
        glUniform1f(dotShadowLoc, dotShadowStrength);
    }

    public DotMatrixShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
