package render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.imagecache.GlProgramBase;

/**
 * Video frame program: samples the decoder's external OES texture (uMainTex) with the
 * SurfaceTexture transform (uSTMatrix) and scales it to cover the screen (uScale).
 */
public class BlurLayer extends GlProgramBase {
    public static final String VERTEX = "shader/video/video_vert.glsl";
    public static final String FRAGMENT = "shader/video/video_oes_frag.glsl";

    public final float[] transformMatrix = new float[16];
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int transformMatrixLocation;
    public int scaleLocation;

    public BlurLayer() {
        Matrix.setIdentityM(transformMatrix, 0);
        loadShaders(VERTEX, FRAGMENT);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        transformMatrixLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix");
        scaleLocation = GLES20.glGetUniformLocation(programId, "uScale");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrix, 0);
        GLES20.glUniform2f(scaleLocation, scaleX, scaleY);
    }
}
