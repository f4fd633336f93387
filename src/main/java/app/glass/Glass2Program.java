/*
 * Glass-distortion shader program. The constructor loads the shader pair and fixes resolution and
 * aspect ratio from the canvas size. fetchLocations resolves five uniforms after the base class's,
 * and applyUniforms uploads them after the base uniforms. squares, distort and angle come from
 * callers before drawing.
 */
package app.glass;

import android.opengl.GLES20;

import effect.UpsetDownProgram;

public final class Glass2Program extends UpsetDownProgram {
   public final float[] resolution;
   public int resolutionLocation;
   public float squares;
   public int squaresLocation;
   public float distort;
   public int distortLocation;
   /**
    * Expected in radians, as Glass2Effect.update supplies it.
    */
   public float angle;
   public int angleLocation;
   public final float aspectRatio;
   public int aspectRatioLocation;


   public Glass2Program(int width, int height) {
      this.resolution = new float[]{0.0F, 0.0F};
      this.angle = 0.0F;
      this.loadShaders("shader/picturepp/pic_glass2_vert.glsl", "shader/picturepp/pic_glass2_frag.glsl");
      this.resolution[0] = (float)width;
      this.resolution[1] = (float)height;
      // For 1080x1920 this gives 0.5625; a height of 0 gives Infinity or NaN instead of throwing.
      this.aspectRatio = (float)width / (float)height;
   }

   @Override
   public final void applyUniforms() {
      // Base uniforms are uploaded first, then this program's five values.
      super.applyUniforms();
      GLES20.glUniform2f(this.resolutionLocation, this.resolution[0], this.resolution[1]);
      GLES20.glUniform1f(this.squaresLocation, this.squares);
      GLES20.glUniform1f(this.distortLocation, this.distort);
      GLES20.glUniform1f(this.angleLocation, this.angle);
      GLES20.glUniform1f(this.aspectRatioLocation, this.aspectRatio);
   }

   @Override
   public final void fetchLocations() {
      super.fetchLocations();
      this.resolutionLocation = GLES20.glGetUniformLocation(this.programId, "uResolution");
      this.squaresLocation = GLES20.glGetUniformLocation(this.programId, "uSquares");
      this.distortLocation = GLES20.glGetUniformLocation(this.programId, "uDistort");
      this.angleLocation = GLES20.glGetUniformLocation(this.programId, "uAngle");
      this.aspectRatioLocation = GLES20.glGetUniformLocation(this.programId, "uAspectRatio");
   }
}
