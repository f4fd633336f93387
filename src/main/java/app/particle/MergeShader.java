package app.particle;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Merges the particle layer (uMainTex) over the frame (uPassTex).
 * Uniforms: none besides the base ones.
 */
public class MergeShader extends GlProgramBase {

    /** The caller loads the shader pair with loadShaders. */
    public MergeShader() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
    }

    @Override
    public void applyUniforms() {
    }
}
