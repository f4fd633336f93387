/*
 * Loads the downsampling blur shader pair and keeps a fixed texel size taken from the canvas size.
 * fetchLocations must resolve the two uniform locations before applyUniforms pushes texelSize and
 * the mutable offset.
 */
package app.blur;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class DownBlurProgram extends GlProgramBase {
   public int texelSizeLocation;
   public final float[] texelSize;
   public int offsetLocation;
   /**
    * Starts at 0.0F until a caller sets it.
    */
   public float offset;

   public DownBlurProgram(int canvasWidth, int canvasHeight) {
      this.loadShaders("shader/blur3/down_blur_vert.glsl", "shader/blur3/down_blur_frag.glsl");
      // One pixel in normalized texture units: a width of 1080 gives 1/1080 ≈ 0.000926. A zero
      // size yields Infinity rather than an exception.
      this.texelSize = new float[]{1.0F / (float)canvasWidth, 1.0F / (float)canvasHeight};
   }

   @Override
   public final void applyUniforms() {
      GLES20.glUniform2f(this.texelSizeLocation, this.texelSize[0], this.texelSize[1]);
      GLES20.glUniform1f(this.offsetLocation, this.offset);
   }

   @Override
   public final void fetchLocations() {
      super.fetchLocations();
      this.texelSizeLocation = GLES20.glGetUniformLocation(this.programId, "uTexelSize");
      this.offsetLocation = GLES20.glGetUniformLocation(this.programId, "uOffset");
   }
}
