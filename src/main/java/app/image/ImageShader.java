package app.image;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Dock image: draws the dock picture uDockImageTex inside dockRect over uPassTex, tinted by color.
 * Uniforms: uColor, uAspectRatio, uDockRect.
 */
public class ImageShader extends GlProgramBase {
    public float[] color = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public float aspectRatio = 1.0f;
    public float[] dockRect = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    public int colorLocation;
    public int aspectRatioLocation;
    public int dockRectLocation;

    /** The caller loads the shader pair with loadShaders. */
    public ImageShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        colorLocation = GLES20.glGetUniformLocation(programId, "uColor");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        dockRectLocation = GLES20.glGetUniformLocation(programId, "uDockRect");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform4f(colorLocation, color[0], color[1], color[2], color[3]);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform4f(dockRectLocation, dockRect[0], dockRect[1], dockRect[2], dockRect[3]);
    }
}
