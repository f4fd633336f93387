/*
 * Passes a 2D offset and a depth value to the program as uOffset and uDepth on each applyUniforms
 * call.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class DepthOffsetShader extends GlProgramBase {
    public int offsetLoc;
    public int depthLoc;

    public float[] offset;
    public float depth;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        offsetLoc = glGetUniformLocation(programId, "uOffset");
        depthLoc = glGetUniformLocation(programId, "uDepth");
    }

    @Override
    public final void applyUniforms() {
        // offset has no default, so it must hold at least two floats before this runs, or the call
        // throws.
        glUniform2f(offsetLoc, offset[0], offset[1]);
        glUniform1f(depthLoc, depth);
    }

    public DepthOffsetShader(String vertSrc, String fragSrc) {
        super(vertSrc, fragSrc);
    }
}
