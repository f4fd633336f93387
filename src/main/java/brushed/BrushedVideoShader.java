/*
 * Holds three float uniforms for the brushed-metal program. fetchLocations looks up where each one
 * lives, and applyUniforms pushes the current field values whenever the drawing code calls it, so
 * the fields can change between frames.
 */
package brushed;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Brushed-metal look for the dock and video: lights uPassTex with the normal texture uNormalTex.
 * Uniforms: uOpacity, uScale, uBrightness.
 */
public class BrushedVideoShader extends GlProgramBase {
    public float opacity = 1.0f;
    /**
     * This value is sent unchanged as uScale, because nothing in this class clamps it.
     */
    public float clampedScale = 1.0f;
    public float brightness = 1.0f;
    public int opacityLocation;
    public int clampedScaleLocation;
    public int brightnessLocation;

    public BrushedVideoShader(String vertexPath, String fragmentPath) {
        super(vertexPath, fragmentPath);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        opacityLocation = GLES20.glGetUniformLocation(programId, "uOpacity");
        clampedScaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "uBrightness");
    }

    @Override
    public void applyUniforms() {
        // In GL a location of -1, meaning the name is not in the program, makes the matching
        // glUniform1f call do nothing.
        GLES20.glUniform1f(opacityLocation, opacity);
        GLES20.glUniform1f(clampedScaleLocation, clampedScale);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }
}
