package shaders;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Plain copy of uPassTex.
 * Uniforms: none besides the base ones.
 */
public class ColorTarget extends GlProgramBase {

    public ColorTarget(String vertexPath, String fragmentPath) {
        super(vertexPath, fragmentPath);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
    }

    @Override
    public void applyUniforms() {
    }
}
