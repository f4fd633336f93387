/*
 * Blur program that, after the base lookups, fetches the uTexelSize and uBlurStrength locations
 * and uploads texelSize and blurStrength in applyUniforms. Assign texelSize with two or more
 * values before uploading.
 */
package render.effect2;

import android.opengl.GLES30;

import app.imagecache.GlProgramBase;

public final class SimpleBlurProgram extends GlProgramBase {
    public int texelSizeLocation;
    public int blurStrengthLocation;

    public float[] texelSize;
    public float blurStrength;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.texelSizeLocation = GLES30.glGetUniformLocation(this.programId, "uTexelSize");
        this.blurStrengthLocation = GLES30.glGetUniformLocation(this.programId, "uBlurStrength");
    }

    @Override
    public final void applyUniforms() {
        GLES30.glUniform2f(this.texelSizeLocation, this.texelSize[0], this.texelSize[1]);
        GLES30.glUniform1f(this.blurStrengthLocation, this.blurStrength);
    }
}
