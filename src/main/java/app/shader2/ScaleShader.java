/*
 * Uploads rate and scale as uRate and uScale for a program built from the constructor's sources.
 * The locations come from fetchLocations once the program exists, and applyUniforms sends both
 * floats on each call, into the program in use.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class ScaleShader extends GlProgramBase {
    public int rateLoc;
    public int scaleLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate;
    public float scale;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc = glGetUniformLocation(programId, "uRate");
        scaleLoc = glGetUniformLocation(programId, "uScale");
    }

    @Override
    public final void applyUniforms() {
        glUniform1f(rateLoc, rate);
        glUniform1f(scaleLoc, scale);
    }

    public ScaleShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
