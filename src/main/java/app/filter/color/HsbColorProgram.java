/*
 * Shader program that adds an "hsb" vec3 uniform: its location is cached in fetchLocations, and
 * the values are uploaded each time applyUniforms runs.
 */
package app.filter.color;

import effect.UpsetDownProgram;

import android.opengl.GLES20;

public final class HsbColorProgram extends UpsetDownProgram {

  public int hsbLocation;
  public float[] hsbValues = null;

  @Override
  public final void fetchLocations() {
    super.fetchLocations();
    hsbLocation = GLES20.glGetUniformLocation(programId, "hsb");
  }

  @Override
  public final void applyUniforms() {
    super.applyUniforms();
    // hsbValues must hold at least three floats by now; only the first three are sent.
    float[] values = hsbValues;
    GLES20.glUniform3f(hsbLocation, values[0], values[1], values[2]);
  }
}
