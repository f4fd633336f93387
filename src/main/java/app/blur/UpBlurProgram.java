/*
 * Loads the upsampling blur shader pair and holds a texel size fixed at construction plus an
 * offset that callers may change. applyUniforms uploads both to the locations that fetchLocations
 * resolved.
 */
package app.blur;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class UpBlurProgram extends GlProgramBase {
   public int texelSizeLocation;
   public final float[] texelSize;
   public int offsetLocation;
   /**
    * Defaults to 0.0F; callers set it before each upload if another value is needed.
    */
   public float offset;

   public UpBlurProgram(int canvasWidth, int canvasHeight) {
      this.loadShaders("shader/blur3/up_blur_vert.glsl", "shader/blur3/up_blur_frag.glsl");
      // Reciprocal canvas size: 720x1280 gives {≈0.00139, ≈0.00078}. A zero dimension gives
      // Infinity, because float division does not throw.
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
