/*
 * Wraps a shader program that uploads a two-component texel size and one offset to uniforms
 * uTexelSize and uOffset, resolving their locations after the base class's own.
 */
package app.blur;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class BlurOffsetSecondProgram extends GlProgramBase {
   public int texelSizeLocation;
   public int offsetLocation;
   /**
    * Left unset here; applyUniforms reads entries 0 and 1, so it must hold at least two values
    * before the first upload.
    */
   public float[] texelSize;
   public float offset;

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
