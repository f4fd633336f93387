/*
 * Uploads the uniforms of the mirror pass. The constructor loads the mirror shader pair and fixes
 * the texel size from the pass size. applyUniforms sends the current field values through the
 * locations that fetchLocations looks up, so that lookup must run first.
 */
package dockmask;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Up-sampling step of the dock reflection blur (mirror): mirrors uPassTex below the dock line and blurs it.
 * Uniforms: uTexelSize, uSpeed, uWaveTime.
 */
public class DockEffectB extends GlProgramBase {
    public float[] texelSize = new float[]{0.0f, 0.0f};
    public float speed = 1.0f;
    public float time = 0.0f;
    public int texelSizeLocation;
    public int speedLocation;
    public int timeLocation;

    public DockEffectB(int width, int height) {
        loadShaders("shader/dock/reflect/mirror_vert.glsl", "shader/dock/reflect/mirror_frag.glsl");
        // Math.max turns a zero size into 1 so the division stays finite; a height of 250 gives a
        // step of 0.004.
        texelSize[0] = 1.0f / Math.max(1, width);
        texelSize[1] = 1.0f / Math.max(1, height);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "uTexelSize");
        speedLocation = GLES20.glGetUniformLocation(programId, "uSpeed");
        timeLocation = GLES20.glGetUniformLocation(programId, "uWaveTime");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform2f(texelSizeLocation, texelSize[0], texelSize[1]);
        GLES20.glUniform1f(speedLocation, speed);
        GLES20.glUniform1f(timeLocation, time);
    }
}
