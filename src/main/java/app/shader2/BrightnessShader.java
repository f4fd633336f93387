/*
 * Binds uRate, uScale and uBrightness for a program built from the sources given to the
 * constructor. fetchLocations must run once the program exists so the stored locations are valid.
 * applyUniforms then copies rate, scale and brightness on each call, into the program in use.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class BrightnessShader extends GlProgramBase {
    public int rateLoc;
    public int scaleLoc;
    public int brightnessLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate;
    public float scale;
    public float brightness;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc = glGetUniformLocation(programId, "uRate");
        scaleLoc = glGetUniformLocation(programId, "uScale");
        brightnessLoc = glGetUniformLocation(programId, "uBrightness");
    }

    @Override
    public final void applyUniforms() {
        glUniform1f(rateLoc, rate);
        glUniform1f(scaleLoc, scale);
        glUniform1f(brightnessLoc, brightness);
    }

    public BrightnessShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
