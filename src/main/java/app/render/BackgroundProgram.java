/*
 * Feeds an animation rate, a background scale and a two-component background offset into one
 * shader program. fetchLocations resolves the three uniform names after the base class has set
 * programId, and applyUniforms resends all current field values on each call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class BackgroundProgram extends GlProgramBase {
    public float rate;
    public float bgScale;
    /**
     * Must hold at least two floats before applyUniforms runs, because glUniform2fv reads one vec2
     * starting at index 0. If it is still null, the upload call fails.
     */
    public float[] bgOffset;
    
    public int rateLocation;
    public int bgScaleLocation;
    public int bgOffsetLocation;

    public BackgroundProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // A name the linked shader does not declare as an active uniform yields -1, and GL
        // silently ignores uploads to -1.
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        bgScaleLocation = GLES20.glGetUniformLocation(programId, "uBgScale");
        bgOffsetLocation = GLES20.glGetUniformLocation(programId, "uBgOffset");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(bgScaleLocation, bgScale);
        GLES20.glUniform2fv(bgOffsetLocation, 1, bgOffset, 0);
    }
}
