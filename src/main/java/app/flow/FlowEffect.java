/*
 * Holds the parameters of a generated wave pattern that blends two colours. The colours, four wave
 * values, the aspect ratio and the time are uploaded as uniforms. applyUniforms reads the array
 * fields by index, so colorA and colorB need three elements and waves needs four.
 */
package app.flow;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Generated "flow" wallpaper: waves blending colorA and colorB.
 * Uniforms: uColorA, uColorB, uWaves, uAspectRatio, uFlowTime.
 */
public class FlowEffect extends GlProgramBase {
    /**
     * FlowRenderer.update replaces these arrays with new ones instead of writing into them. The
     * next applyUniforms picks up the new arrays.
     */
    public float[] colorA = new float[]{0.0f, 0.0f, 0.0f};
    public float[] colorB = new float[]{0.0f, 0.0f, 0.0f};
    public float[] waves = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public float aspectRatio = 1.0f;
    /**
     * Uploaded as uFlowTime. applyUniforms only sends the current value, and whoever owns the
     * program has to advance it.
     */
    public float time = 0.0f;
    public int colorALocation;
    public int colorBLocation;
    public int wavesLocation;
    public int aspectRatioLocation;
    public int timeLocation;

    /** The caller loads the shader pair with loadShaders. */
    public FlowEffect() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        colorALocation = GLES20.glGetUniformLocation(programId, "uColorA");
        colorBLocation = GLES20.glGetUniformLocation(programId, "uColorB");
        wavesLocation = GLES20.glGetUniformLocation(programId, "uWaves");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        timeLocation = GLES20.glGetUniformLocation(programId, "uFlowTime");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform3f(colorALocation, colorA[0], colorA[1], colorA[2]);
        GLES20.glUniform3f(colorBLocation, colorB[0], colorB[1], colorB[2]);
        // All four wave components go to the shader as one vec4.
        GLES20.glUniform4f(wavesLocation, waves[0], waves[1], waves[2], waves[3]);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(timeLocation, time);
    }
}
