/*
 * Binds a fixed pair of shader assets and holds the uniforms for a rotated, scaled, bordered card
 * drawn at an offset. The aspect ratio is computed once from the viewport size in the constructor.
 * The other fields start at defaults a caller may change, and applyUniforms resends all six values
 * every call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class Card2Program extends GlProgramBase {
    public float rate;
    /**
     * Final, so it reflects the viewport size given at construction. A different viewport size
     * needs a new instance.
     */
    public final float aspect;
    public float rotateAngle = 10.0f;
    public float scale = 1.0f;
    public float borderWidth = 0.015f;
    /**
     * Defaults to the origin. applyUniforms reads indices 0 and 1, so a replacement array needs at
     * least two elements.
     */
    public float[] offset = {0.0f, 0.0f};
    
    public int rateLocation;
    public int aspectLocation;
    public int rotateAngleLocation;
    public int scaleLocation;
    public int borderWidthLocation;
    public int offsetLocation;

    public Card2Program(int viewportWidth, int viewportHeight) {
        super("shader/lock/card2/card_vert.glsl", "shader/lock/card2/card_frag.glsl");
        // The cast turns the division into float division: a 1080 by 2400 viewport gives 0.45
        // rather than 0. A zero height yields Infinity or NaN instead of an exception.
        this.aspect = (float) viewportWidth / viewportHeight;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        aspectLocation = GLES20.glGetUniformLocation(programId, "uAspect");
        rotateAngleLocation = GLES20.glGetUniformLocation(programId, "uRotateAngle");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        borderWidthLocation = GLES20.glGetUniformLocation(programId, "uBorderWidth");
        offsetLocation = GLES20.glGetUniformLocation(programId, "uOffset");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(aspectLocation, aspect);
        GLES20.glUniform1f(rotateAngleLocation, rotateAngle);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(borderWidthLocation, borderWidth);
        // Sent as two separate floats, so the array itself is never handed to GL.
        GLES20.glUniform2f(offsetLocation, offset[0], offset[1]);
    }
}
