/*
 * Loads a fixed pair of home shader sources in its constructor and adds u_aspect_ratio and
 * u_no_effect to the base effect uniforms.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.constants.ImageUtils;

public final class HomeShader extends BaseEffectShader {
    public int aspectRatioLoc;
    public int noEffectLoc;
    public final float aspectRatio;
    /**
     * Int used as a switch, 0 by default.
     */
    public int noEffect = 0;

    public HomeShader() {
        super();
        loadShaders("shader/home/home_vert.glsl", "shader/home/home2_frag.glsl");
        // Fixed at construction from ImageUtils' default, so later size changes never reach this
        // uniform.
        aspectRatio = ImageUtils.getDefaultAspectRatio();
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        aspectRatioLoc = glGetUniformLocation(programId, "u_aspect_ratio");
        noEffectLoc = glGetUniformLocation(programId, "u_no_effect");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        glUniform1f(aspectRatioLoc, aspectRatio);
        glUniform1i(noEffectLoc, noEffect);
    }
}
