/*
 * Sends a second rate, rate3, as uRate after the base uniforms. The inherited rate field goes to a
 * separate uniform named rate, so the two are set independently.
 */
package app.shader2;

import static android.opengl.GLES20.*;

public final class RateBlendShader extends BaseEffectShader {
    public int rateLoc3;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate3;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc3 = glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        glUniform1f(rateLoc3, rate3);
    }
}
