/*
 * Up-blur program that loads its shader pair at construction, fixes aspect ratio, texel size and
 * resolution from the given size, and uploads these together with blurStrength in applyUniforms.
 */
package render.effect2;

import android.opengl.GLES30;

import app.constants.ImageUtils;

import app.imagecache.GlProgramBase;

public final class UpBlurProgram extends GlProgramBase {
    public int aspectRatioLocation;
    public int texelSizeLocation;
    public int offsetsLocation;
    public int resolutionLocation;

    public final float aspect;
    public final float[] texelSize;
    public final float[] resolution;
    public float blurStrength;

    public UpBlurProgram(int width, int height) {
        // Runs before the final fields are set; the fetchLocations it reaches reads only
        // programId, so the order is harmless.
        loadShaders("shader/dock/blur/up_blur_vert.glsl", "shader/dock/blur/up_blur_frag.glsl");
        this.aspect = ImageUtils.getDefaultAspectRatio();
        // For 1080×1920, texelSize is {1/1080≈0.000926, 1/1920≈0.000521} and resolution is {1080,
        // 1920}; a zero side gives Infinity rather than an exception.
        this.texelSize = new float[] { 1.0f / width, 1.0f / height };
        this.resolution = new float[] { (float)width, (float)height };
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.aspectRatioLocation = GLES30.glGetUniformLocation(this.programId, "uAspectRatio");
        this.texelSizeLocation = GLES30.glGetUniformLocation(this.programId, "uTexelSize");
        this.offsetsLocation = GLES30.glGetUniformLocation(this.programId, "uOffsets");
        this.resolutionLocation = GLES30.glGetUniformLocation(this.programId, "uResolution");
    }

    @Override
    public final void applyUniforms() {
        GLES30.glUniform1f(this.aspectRatioLocation, this.aspect);
        GLES30.glUniform2f(this.texelSizeLocation, this.texelSize[0], this.texelSize[1]);
        GLES30.glUniform2f(this.resolutionLocation, this.resolution[0], this.resolution[1]);
        GLES30.glUniform1f(this.offsetsLocation, this.blurStrength);
    }
}
