/*
 * Adds one float uniform, u_aspect_ratio, on top of the shared effect uniforms of
 * BaseEffectShader.
 */
package app.shader2;

import static android.opengl.GLES20.*;

public final class AspectRatioShader extends BaseEffectShader {
    public int aspectRatioLoc;

    /**
     * Aspect ratio.
     * In shader this is uniform `u_aspect_ratio`
     */
    public float aspectRatio;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        aspectRatioLoc = glGetUniformLocation(programId, "u_aspect_ratio");
    }

    @Override
    public final void applyUniforms() {
        // The base uniforms go first and then the aspect ratio, both into whichever program is
        // currently in use.
        super.applyUniforms();
        glUniform1f(aspectRatioLoc, aspectRatio);
    }
}
