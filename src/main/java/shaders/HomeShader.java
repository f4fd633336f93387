package shaders;

import android.opengl.GLES20;

import app.shader2.BaseEffectShader;

/**
 * Home picture program whose shader pair is chosen by the caller (loadShaders): draws the picture
 * scaled to the screen aspect, with the shared effect uniforms of BaseEffectShader. Uniforms:
 * uAspectRatio plus u_uv_trans, rate, nightEyeProtection, uScale.
 */
public class HomeShader extends BaseEffectShader {
    public float aspectRatio = 1.0f;
    public int aspectRatioLocation;

    public HomeShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
    }
}
