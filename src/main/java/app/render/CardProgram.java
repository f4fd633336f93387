/*
 * Binds fixed card shader assets and splits its uniforms into two groups. The rate and the uv
 * offset are sent on every applyUniforms call. Aspect, rotation, vertical position, scale and
 * border width are sent only while needsUpload is true. Because a GL program keeps uniform values
 * between draws, the second group stays in effect until it is resent.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class CardProgram extends GlProgramBase {
    public float rate;
    public final float aspect;
    public float rotateAngle = 10.0f;
    public float cardY = 0.0f;
    public float scale = 1.0f;
    public float borderWidth = 0.015f;
    /**
     * The reference is final but the contents are not. Callers write new offsets into indices 0
     * and 1, and the next applyUniforms picks them up.
     */
    public final float[] uvOffset = {0.0f, 0.0f};
    /**
     * Starts true, so the first applyUniforms sends every uniform. After changing rotateAngle,
     * cardY, scale or borderWidth, set it back to true. Otherwise the shader keeps the previously
     * sent values.
     */
    public boolean needsUpload = true;
    
    public int aspectLocation;
    public int rateLocation;
    public int rotateAngleLocation;
    public int cardYLocation;
    public int scaleLocation;
    public int borderWidthLocation;
    public int uvOffsetLocation;

    public CardProgram(int viewportWidth, int viewportHeight) {
        super("shader/lock/card/card_vert.glsl", "shader/lock/card/card_frag.glsl");
        // Both operands are cast, so 1080 by 2400 gives 0.45. A zero height gives Infinity or NaN.
        this.aspect = (float) viewportWidth / (float) viewportHeight;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        aspectLocation = GLES20.glGetUniformLocation(programId, "uAspect");
        rateLocation = GLES20.glGetUniformLocation(programId, "uRate");
        rotateAngleLocation = GLES20.glGetUniformLocation(programId, "uRotateAngle");
        cardYLocation = GLES20.glGetUniformLocation(programId, "uCardY");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        borderWidthLocation = GLES20.glGetUniformLocation(programId, "uBorderWidth");
        uvOffsetLocation = GLES20.glGetUniformLocation(programId, "uUVOffset");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        // Sent every call, so this offset can animate per frame without touching needsUpload.
        GLES20.glUniform2f(uvOffsetLocation, uvOffset[0], uvOffset[1]);
        // The remaining uniforms are uploaded only once, until needsUpload is set again.
        if (needsUpload) {
            GLES20.glUniform1f(aspectLocation, aspect);
            GLES20.glUniform1f(rotateAngleLocation, rotateAngle);
            GLES20.glUniform1f(cardYLocation, cardY);
            GLES20.glUniform1f(scaleLocation, scale);
            GLES20.glUniform1f(borderWidthLocation, borderWidth);
            // Cleared only after the whole group is sent, so that group goes out at most once per
            // time the flag is raised.
            needsUpload = false;
        }
    }
}
