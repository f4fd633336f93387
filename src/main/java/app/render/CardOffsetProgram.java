/*
 * Holds uniforms for a card drawn with a rotation, a scale, a border width, a position offset and
 * a texture-coordinate offset. The shader sources come from the caller. Every field is sent on
 * each applyUniforms call, and no defaults are set, so the caller must fill all of them first.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

public final class CardOffsetProgram extends GlProgramBase {
    public float rate;
    /**
     * Not fixed at construction, so the caller sets it and may change it between frames.
     */
    public float aspect;
    public float rotateAngle;
    public float scale;
    public float borderWidth;
    /**
     * Null until assigned. applyUniforms indexes it directly, so it needs at least two elements
     * before the first call.
     */
    public float[] offset;
    /**
     * Same requirement as offset: at least two elements before the first upload.
     */
    public float[] uvOffset;
    
    public int rateLocation;
    public int aspectLocation;
    public int rotateAngleLocation;
    public int scaleLocation;
    public int borderWidthLocation;
    public int offsetLocation;
    public int uvOffsetLocation;

    public CardOffsetProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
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
        // Resolved like the rest; if the shader lacks it, the uploaded uv offset is ignored.
        uvOffsetLocation = GLES20.glGetUniformLocation(programId, "uUVOffset");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(rateLocation, rate);
        GLES20.glUniform1f(aspectLocation, aspect);
        GLES20.glUniform1f(rotateAngleLocation, rotateAngle);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(borderWidthLocation, borderWidth);
        GLES20.glUniform2f(offsetLocation, offset[0], offset[1]);
        GLES20.glUniform2f(uvOffsetLocation, uvOffset[0], uvOffset[1]);
    }
}
