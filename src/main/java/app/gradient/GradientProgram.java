/*
 * Holds the gradient shader's uniform values together with their locations in programId.
 * fetchLocations runs the parent's lookups and then finds uAngle, uAspectRatio, uStartColor,
 * uEndColor and uCenterY. applyUniforms uploads the current field values to those locations.
 * Locations must therefore be fetched before uniforms are applied, and GL applies glUniform calls
 * to the program currently in use.
 */
package app.gradient;

import android.opengl.GLES20;

import app.texture.AnimatedNode;

public final class GradientProgram extends AnimatedNode {
    public int angleLocation;
    public int centerYLocation;
    public int endColorLocation;
    public int startColorLocation;
    public float angle;
    public float[] startColor;
    public float[] endColor;
    public float centerY;
    public float aspectRatio;
    public int aspectRatioLocation;

    @Override // app.texture.AnimatedNode
    public final void applyUniforms() {
        GLES20.glUniform1f(this.angleLocation, this.angle);
        GLES20.glUniform1f(this.aspectRatioLocation, this.aspectRatio);
        // Each color array is sent as one vec3 read from offset 0, so it needs at least three
        // floats.
        GLES20.glUniform3fv(this.startColorLocation, 1, this.startColor, 0);
        GLES20.glUniform3fv(this.endColorLocation, 1, this.endColor, 0);
        GLES20.glUniform1f(this.centerYLocation, this.centerY);
    }

    @Override // app.texture.AnimatedNode
    public final void fetchLocations() {
        super.fetchLocations();
        this.angleLocation = GLES20.glGetUniformLocation(this.programId, "uAngle");
        this.aspectRatioLocation = GLES20.glGetUniformLocation(this.programId, "uAspectRatio");
        this.startColorLocation = GLES20.glGetUniformLocation(this.programId, "uStartColor");
        this.endColorLocation = GLES20.glGetUniformLocation(this.programId, "uEndColor");
        this.centerYLocation = GLES20.glGetUniformLocation(this.programId, "uCenterY");
    }
}
