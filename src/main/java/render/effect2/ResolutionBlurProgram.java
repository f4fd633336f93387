/*
 * Blur program that adds the uTexelSize, uOffsets and uResolution lookups to the base ones.
 * applyUniforms uploads the first two values of texelSize and of offsets, plus strength. Both
 * arrays must be assigned with at least two values first, because neither has a default.
 */
package render.effect2;

import android.opengl.GLES30;

import app.imagecache.GlProgramBase;

public final class ResolutionBlurProgram extends GlProgramBase {
    public int texelSizeLocation;
    public int offsetsLocation;
    public int resolutionLocation;

    public float[] texelSize;
    public float[] offsets;
    public float strength;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.texelSizeLocation = GLES30.glGetUniformLocation(this.programId, "uTexelSize");
        this.offsetsLocation = GLES30.glGetUniformLocation(this.programId, "uOffsets");
        this.resolutionLocation = GLES30.glGetUniformLocation(this.programId, "uResolution");
    }

    @Override
    public final void applyUniforms() {
        GLES30.glUniform2f(this.texelSizeLocation, this.texelSize[0], this.texelSize[1]);
        GLES30.glUniform2f(this.resolutionLocation, this.offsets[0], this.offsets[1]);
        GLES30.glUniform1f(this.offsetsLocation, this.strength);
    }
}
