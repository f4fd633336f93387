/*
 * Holds the raindrop shader's uniform values as public fields. The constructor loads the picture
 * vertex and raindrop fragment shaders and derives the aspect ratio, fetchLocations looks up the
 * four uniform locations, and applyUniforms sends the current field values, so a field change
 * takes effect on the next applyUniforms.
 */
package raindrop;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Raindrops on glass over uMainTex: drops of size uRainSize and density uRainDensity refract the picture; uRainTime animates them.
 * Uniforms: uRainSize, uRainDensity, uRainTime, uAspectRatio.
 */
public class RaindropShader extends GlProgramBase {
    public float rainSize = 0.0f;
    public float rainDensity = 0.5f;
    /**
     * Sent as uRainTime; nothing in this class advances it.
     */
    public float time = 0.0f;
    public float aspectRatio = 1.0f;
    public int rainSizeLocation;
    public int rainDensityLocation;
    public int timeLocation;
    public int aspectRatioLocation;

    public RaindropShader(int width, int height) {
        loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_raindrop_frag.glsl");
        // Width over height, with height at least 1; 1080x2400 gives 0.45.
        aspectRatio = (float) width / Math.max(1, height);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        rainSizeLocation = GLES20.glGetUniformLocation(programId, "uRainSize");
        rainDensityLocation = GLES20.glGetUniformLocation(programId, "uRainDensity");
        timeLocation = GLES20.glGetUniformLocation(programId, "uRainTime");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(rainSizeLocation, rainSize);
        GLES20.glUniform1f(rainDensityLocation, rainDensity);
        GLES20.glUniform1f(timeLocation, time);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
    }
}
