/*
 * GL program with two float uniforms, uRate and uScale; fetchLocations records their locations and
 * applyUniforms uploads rate and scale to the bound program.
 */
package app.render;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class RateScaleProgram extends GlProgramBase {

   public int rateLocation;
   public int scaleLocation;
   public float rate;
   public float scale;

   @Override
   public final void applyUniforms() {
      GLES20.glUniform1f(this.rateLocation, this.rate);
      GLES20.glUniform1f(this.scaleLocation, this.scale);
   }

   @Override
   public final void fetchLocations() {
      super.fetchLocations();
      // A name missing from the shader gives -1, and uploads to -1 are ignored.
      this.rateLocation = GLES20.glGetUniformLocation(this.programId, "uRate");
      this.scaleLocation = GLES20.glGetUniformLocation(this.programId, "uScale");
   }

   public RateScaleProgram(String vertexShader, String fragmentShader) {
      super(vertexShader, fragmentShader);
   }

}
