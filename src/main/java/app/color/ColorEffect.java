/*
 * Adjusts the hue, saturation and brightness of uMainTex. The constructor loads the shader pair
 * and fixes the aspect ratio; applyUniforms then uploads the locations that fetchLocations stored.
 */
package app.color;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Hue/saturation/brightness adjustment of uMainTex.
 * Uniforms: uHsb, uAspectRatio.
 */
public class ColorEffect extends GlProgramBase {
    public float[] hsb = new float[]{0.0f, 0.0f, 0.0f};
    public float aspectRatio = 1.0f;
    public int hsbLocation;
    public int aspectRatioLocation;

    public ColorEffect(int width, int height) {
        loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_color_frag.glsl");
        // Width over height: for example, 1080 x 2340 gives about 0.46. Math.max keeps a zero
        // height from dividing by zero, so the result is width / 1.
        aspectRatio = (float) width / Math.max(1, height);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        hsbLocation = GLES20.glGetUniformLocation(programId, "uHsb");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform3f(hsbLocation, hsb[0], hsb[1], hsb[2]);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
    }
}
