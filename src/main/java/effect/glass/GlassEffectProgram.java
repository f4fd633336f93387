/*
 * A shader program that adds depth, scale and offset uniforms to UpsetDownProgram. fetchLocations
 * looks them up by name after the parent's lookups, and applyUniforms uploads the current field
 * values into them.
 */
package effect.glass;

import effect.UpsetDownProgram;

import android.opengl.GLES20;

public final class GlassEffectProgram extends UpsetDownProgram {
    public float[] offset;
    public float scale;
    public float intensity;
    public int depthLocation;
    public int scaleLocation;
    public int offsetLocation;

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        // The intensity field is uploaded under the uDepth uniform name.
        GLES20.glUniform1f(depthLocation, intensity);
        GLES20.glUniform1f(scaleLocation, scale);
        // The offset array must hold at least two elements before this runs.
        GLES20.glUniform2f(offsetLocation, offset[0], offset[1]);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        depthLocation = GLES20.glGetUniformLocation(programId, "uDepth");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        offsetLocation = GLES20.glGetUniformLocation(programId, "uOffset");
    }
}
