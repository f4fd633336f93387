package frost;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Frosted-glass picture filter: jitters uMainTex samples by a noise of size scale and strength.
 * Uniforms: uStrength, uScale, uAspectRatio.
 */
public class PicFrostShader extends GlProgramBase {
    public float strength = 0.5f;
    public float scale = 1.0f;
    public float aspectRatio = 1.0f;
    public int strengthLocation;
    public int scaleLocation;
    public int aspectRatioLocation;

    /** The caller loads the shader pair with loadShaders. */
    public PicFrostShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        strengthLocation = GLES20.glGetUniformLocation(programId, "uStrength");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(strengthLocation, strength);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
    }
}
