package shaders;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Cross-fade overlay: mixes the previous frame (uMainTex) over the new one (uPassTex) by fade (1 = only the previous frame).
 * Uniforms: uFade.
 */
public class Mix2Shader extends GlProgramBase {
    public float fade = 0.0f;
    public int fadeLocation;

    public Mix2Shader(String vertexPath, String fragmentPath) {
        super(vertexPath, fragmentPath);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        fadeLocation = GLES20.glGetUniformLocation(programId, "uFade");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(fadeLocation, fade);
    }
}
