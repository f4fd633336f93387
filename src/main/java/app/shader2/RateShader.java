/*
 * Sends rate2 as uRate after the base uniforms. The inherited rate field goes to a separate
 * uniform named rate, so the two can differ.
 */
package app.shader2;

import static android.opengl.GLES20.*;

public final class RateShader extends BaseEffectShader {
    public int rateLoc2;

    /**
     * Effect rate / strength.
     * In shader this is uniform `uRate`
     */
    public float rate2;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rateLoc2 = glGetUniformLocation(programId, "uRate");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        glUniform1f(rateLoc2, rate2);
    }
}
