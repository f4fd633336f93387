/*
 * Shader program base that looks up the uUpsetDown uniform after the parent's locations and sets
 * it to the constant 10.0 on every uniform upload.
 */
package effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public abstract class UpsetDownProgram extends ShaderProgram {
    public int upsetDownLocation;

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(this.upsetDownLocation, 10.0f);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        this.upsetDownLocation = GLES20.glGetUniformLocation(this.programId, "uUpsetDown");
    }
}
