/*
 * Feeds a lens-style shader: fetchLocations looks up twelve uniform locations after the base
 * class's own, and applyUniforms pushes the matching public fields into them. Callers set the
 * float fields and arrays before each draw. glUniform calls write to the program currently in use,
 * so applyUniforms must run while this program is bound. Any uniform name the shader lacks gives
 * location -1, and GL ignores uploads to -1.
 */
package app.render;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class LensProgram2 extends GlProgramBase {

   public int aspectRatioLocation;
   public int aspectRatioRLocation;
   public int daLocation;
   public int decoratorMatrixLocation;
   public int distortionLocation;
   public int dsLocation;
   public int lensScaleLocation;
   public int rateLocation;
   public int sLocation;
   public int textureMatrixLocation;
   public int translationLocation;
   public int zoomLocation;
   /**
    * Column-major 4×4 matrix; at least 16 floats are read from index 0.
    */
   public float[] decoratorMatrix;
   public float aspectRatio;
   public float aspectRatioR;
   public float da;
   public float ds;
   public float distortion;
   public float lensScale;
   public float rate;
   public float s;
   /**
    * Column-major 4×4 matrix; at least 16 floats are read from index 0.
    */
   public float[] textureMatrix;
   /**
    * Needs at least three elements; only indices 0 to 2 are sent.
    */
   public float[] translation;
   public float zoom;

   @Override
   public final void applyUniforms() {
      // Count 1 with transpose false, which is the only value OpenGL ES 2.0 accepts.
      GLES20.glUniformMatrix4fv(this.decoratorMatrixLocation, 1, false, this.decoratorMatrix, 0);
      GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.textureMatrix, 0);
      float[] translationValues = this.translation;
      GLES20.glUniform3f(this.translationLocation, translationValues[0], translationValues[1], translationValues[2]);
      GLES20.glUniform1f(this.lensScaleLocation, this.lensScale);
      GLES20.glUniform1f(this.aspectRatioLocation, this.aspectRatio);
      GLES20.glUniform1f(this.aspectRatioRLocation, this.aspectRatioR);
      GLES20.glUniform1f(this.distortionLocation, this.distortion);
      GLES20.glUniform1f(this.zoomLocation, this.zoom);
      GLES20.glUniform1f(this.daLocation, this.da);
      GLES20.glUniform1f(this.dsLocation, this.ds);
      GLES20.glUniform1f(this.sLocation, this.s);
      GLES20.glUniform1f(this.rateLocation, this.rate);
   }

   @Override
   public final void fetchLocations() {
      // Base locations are fetched first, then this subclass's own uniform names.
      super.fetchLocations();
      this.decoratorMatrixLocation = GLES20.glGetUniformLocation(this.programId, "u_decorator_matrix");
      this.textureMatrixLocation = GLES20.glGetUniformLocation(this.programId, "u_texture_matrix");
      this.translationLocation = GLES20.glGetUniformLocation(this.programId, "u_translation");
      this.lensScaleLocation = GLES20.glGetUniformLocation(this.programId, "u_lens_scale");
      this.aspectRatioLocation = GLES20.glGetUniformLocation(this.programId, "u_aspect_ratio");
      this.aspectRatioRLocation = GLES20.glGetUniformLocation(this.programId, "u_aspect_ratio_r");
      this.distortionLocation = GLES20.glGetUniformLocation(this.programId, "u_distortion");
      this.zoomLocation = GLES20.glGetUniformLocation(this.programId, "u_zoom");
      // These four names have no u_ prefix and must match the shader exactly, including case.
      this.daLocation = GLES20.glGetUniformLocation(this.programId, "da");
      this.dsLocation = GLES20.glGetUniformLocation(this.programId, "ds");
      this.sLocation = GLES20.glGetUniformLocation(this.programId, "s");
      this.rateLocation = GLES20.glGetUniformLocation(this.programId, "uRate");
   }

   public LensProgram2(String vertexShader, String fragmentShader) {
      super(vertexShader, fragmentShader);
   }

}
