/*
 * Wraps the shader pair for one cell and holds that cell's uniform values: view resolution, border
 * width and colour, the cell rect and four edge flags. fetchLocations looks up each uniform after
 * the base class setup, and applyUniforms uploads whatever the fields hold at that moment. Callers
 * therefore change the fields between draws, as rebuildCells does for the rect and flags and the
 * effect's update does for the border.
 */
package app.effect.mondrian;

import android.opengl.GLES20;

import app.texture.AnimatedNode;

public final class MondrianProgram extends AnimatedNode {

      public final int width;
      public final int height;
      /**
       * RGB in the 0..1 range, black until update sets it.
       */
      public final float[] borderColor = new float[]{0.0f, 0.0f, 0.0f};
      public float borderWidth = 10.0f;
      /**
       * Cell rect as left, top, right, bottom in 0..1, filled by rebuildCells.
       */
      public final float[] rectValues;
      /**
       * Holds 1 or 0 for each side, in the same order as rectValues.
       */
      public final float[] edgeFlagValues;
      public int resolutionLocation;
      public int borderWidthLocation;
      public int rectLocation;
      public int edgeFlagsLocation;
      public int borderColorLocation;

      public MondrianProgram(int width, int height) {
            this.rectValues = new float[4];
            this.edgeFlagValues = new float[4];

            this.width = width;
            this.height = height;
            this.loadShaders("shader/gen/gen_vert.glsl", "shader/gen/gen_mondrian_frag.glsl");
      }


      @Override
      public void applyUniforms() {
            // Resolution is fixed when the program is constructed.
            GLES20.glUniform2f(this.resolutionLocation, (float) this.width, (float) this.height);
            GLES20.glUniform1f(this.borderWidthLocation, this.borderWidth);
            GLES20.glUniform4fv(this.rectLocation, 1, this.rectValues, 0);
            GLES20.glUniform4fv(this.edgeFlagsLocation, 1, this.edgeFlagValues, 0);
            GLES20.glUniform3fv(this.borderColorLocation, 1, this.borderColor, 0);
      }

      @Override
      public void fetchLocations() {
            // The base locations are fetched first. A uniform missing from the shader gets
            // location -1, and GL ignores uploads to -1.
            super.fetchLocations();
            this.resolutionLocation = GLES20.glGetUniformLocation(this.programId, "uResolution");
            this.borderWidthLocation = GLES20.glGetUniformLocation(this.programId, "uBorderWidth");
            this.rectLocation = GLES20.glGetUniformLocation(this.programId, "uRect");
            this.edgeFlagsLocation = GLES20.glGetUniformLocation(this.programId, "uEdgeFlags");
            this.borderColorLocation = GLES20.glGetUniformLocation(this.programId, "uBorderColor");
      }

}
