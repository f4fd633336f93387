/*
 * Binds fixed shader assets for generating a normal map. Its offset uniform holds the size of one
 * pixel along each axis of the source image, and its depth uniform defaults to 1.1. Both values
 * are sent on every applyUniforms call.
 */
package app.render;

import android.opengl.GLES20;
import app.imagecache.GlProgramBase;

/**
 * 法线贴图生成
 */
public final class NormalGenProgram extends GlProgramBase {

    // uniform locations
    public int offsetLocation;
    /**
     * Location of uDepth; -1 if the shader lacks it.
     */
    public int depthLocation;

    // uniform values
    public final float[] offset = {0.0f, 0.0f};
    public float depth = 1.1f;

    public NormalGenProgram(int width, int height) {
        super("shader/lock/glass3/normal_gen_vert.glsl", "shader/lock/glass3/normal_gen_frag.glsl");
        // A width of 1080 gives about 0.000926, the step from one pixel to the next when 0 to 1
        // spans the full width. Float division makes a zero width give Infinity rather than throw.
        offset[0] = 1.0f / width;
        // Same derivation for height: 2400 gives about 0.000417.
        offset[1] = 1.0f / height;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        offsetLocation = GLES20.glGetUniformLocation(programId, "uOffset");
        depthLocation = GLES20.glGetUniformLocation(programId, "uDepth");
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform2f(offsetLocation, offset[0], offset[1]);
        GLES20.glUniform1f(depthLocation, depth);
    }
}
