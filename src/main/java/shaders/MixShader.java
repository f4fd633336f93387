package shaders;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Blends the untouched frame (uMainTex) with the pass input (uPassTex) by alpha.
 * Uniforms: uAlpha.
 */
public class MixShader extends GlProgramBase {
    public float alpha = 1.0f;
    public int alphaLocation;

    public MixShader(String vertexPath, String fragmentPath) {
        super(vertexPath, fragmentPath);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        alphaLocation = GLES20.glGetUniformLocation(programId, "uAlpha");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(alphaLocation, alpha);
    }
}
