/*
 * Extends the dock shader with a blur transparency value and an RGB tint, both uploaded on every
 * applyUniforms call after the parent's uploads.
 */
package app.shader;

import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform3f;

public final class BlurShader extends DockShader {

    public float[] blurTint;
    public float blurRadius;
    public int blurColorLocation;
    public int blurTransparencyLocation;

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        // This writes the same "transparency" uniform the parent uses and runs after it, so
        // blurRadius is the value the shader ends up with.
        glUniform1f(blurTransparencyLocation, blurRadius);
        // blurTint must hold at least three floats; only the first three are sent.
        glUniform3f(blurColorLocation, blurTint[0], blurTint[1], blurTint[2]);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        blurTransparencyLocation = glGetUniformLocation(programId, "transparency");
        blurColorLocation = glGetUniformLocation(programId, "blurColor");
    }
}
