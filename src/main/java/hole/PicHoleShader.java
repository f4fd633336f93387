package hole;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Picture filter that darkens the edges into a hole: black border extend and intensity around uMainTex.
 * Uniforms: blackBorderExtend, blackBorderIntensity, uAspectRatio.
 */
public class PicHoleShader extends GlProgramBase {
    public float blackBorderExtend = 1.0f;
    public float blackBorderIntensity = 14.0f;
    public float aspectRatio = 1.0f;
    public int blackBorderExtendLocation;
    public int blackBorderIntensityLocation;
    public int aspectRatioLocation;

    /** The caller loads the shader pair with loadShaders. */
    public PicHoleShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        blackBorderExtendLocation = GLES20.glGetUniformLocation(programId, "blackBorderExtend");
        blackBorderIntensityLocation = GLES20.glGetUniformLocation(programId, "blackBorderIntensity");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(blackBorderExtendLocation, blackBorderExtend);
        GLES20.glUniform1f(blackBorderIntensityLocation, blackBorderIntensity);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
    }
}
