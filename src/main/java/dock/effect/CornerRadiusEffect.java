/*
 * Uploads two float uniforms, a corner radius and an aspect ratio. Callers set the public fields
 * before a draw, and applyUniforms copies them unchanged, with no scaling or range checks.
 */
package dock.effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class CornerRadiusEffect extends ShaderProgram {

    // uniform locations
    public int cornerRadiusLoc;
    public int aspectRatioLoc;

    public float cornerRadius;
    public float aspectRatio;

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(cornerRadiusLoc, cornerRadius);
        GLES20.glUniform1f(aspectRatioLoc, aspectRatio);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Both names are resolved against programId after the base class resolves its own
        // locations.
        cornerRadiusLoc = GLES20.glGetUniformLocation(programId, "uCornerRadius");
        aspectRatioLoc = GLES20.glGetUniformLocation(programId, "uAspectRatio");
    }
}
