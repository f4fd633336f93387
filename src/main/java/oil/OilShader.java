package oil;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Oil-paint picture filter (Kuwahara): each pixel takes the mean colour of the least varying quadrant of radius uRadius texels.
 * Uniforms: uRadius, uTexelSize.
 */
public class OilShader extends GlProgramBase {
    public float radius = 4.0f;
    public float[] texelSize = new float[]{0.0f, 0.0f};
    public int radiusLocation;
    public int texelSizeLocation;

    public OilShader(int width, int height) {
        loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_oil_frag.glsl");
        texelSize[0] = 1.0f / Math.max(1, width);
        texelSize[1] = 1.0f / Math.max(1, height);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        radiusLocation = GLES20.glGetUniformLocation(programId, "uRadius");
        texelSizeLocation = GLES20.glGetUniformLocation(programId, "uTexelSize");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform2f(texelSizeLocation, texelSize[0], texelSize[1]);
    }
}
