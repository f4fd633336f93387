/*
 * Shader program that feeds an image aspect ratio and a screen aspect ratio into the uImageAspect
 * and uScreenAspect uniforms. fetchLocations needs a linked program for its lookups, and
 * applyUniforms then uploads whatever the two float fields hold at draw time.
 */
package effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class AspectEffectProgram extends ShaderProgram {
    public int imageAspectLocation;
    public int screenAspectLocation;
    public float imageAspect;
    public float screenAspect;

    public AspectEffectProgram(String shaderA, String shaderB) {
        super(shaderA, shaderB);
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(this.imageAspectLocation, this.imageAspect);
        GLES20.glUniform1f(this.screenAspectLocation, this.screenAspect);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.imageAspectLocation = GLES20.glGetUniformLocation(this.programId, "uImageAspect");
        this.screenAspectLocation = GLES20.glGetUniformLocation(this.programId, "uScreenAspect");
    }
}
