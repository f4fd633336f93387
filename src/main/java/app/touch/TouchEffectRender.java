/*
 * Shader program node that carries two RGB colors and two touch points and uploads them as
 * uniforms. fetchLocations first runs the parent's lookup, then resolves the color1, color2,
 * touchBeginPos and touchEndPos uniform locations on programId. applyUniforms sends the arrays
 * with glUniform3f and glUniform2f.
 */
package app.touch;

import android.opengl.GLES20;

import app.texture.AnimatedNode;

public final class TouchEffectRender extends AnimatedNode {
    public int color1Loc;
    public int color2Loc;
    public int touchBeginLoc;
    public int touchEndLoc;
    /**
     * TouchEffect.update writes these arrays; each color needs at least three elements and each
     * point two, or applyUniforms throws.
     */
    public float[] color1;
    public float[] color2;
    public float[] touchBegin;
    public float[] touchEnd;

    @Override
    public final void applyUniforms() {
        // fetchLocations must have resolved the locations first; a uniform the shader lacks gives
        // location -1, which GLES20 uniform calls silently ignore.
        GLES20.glUniform3f(this.color1Loc, this.color1[0], this.color1[1], this.color1[2]);
        GLES20.glUniform3f(this.color2Loc, this.color2[0], this.color2[1], this.color2[2]);
        GLES20.glUniform2f(this.touchBeginLoc, this.touchBegin[0], this.touchBegin[1]);
        GLES20.glUniform2f(this.touchEndLoc, this.touchEnd[0], this.touchEnd[1]);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.color1Loc = GLES20.glGetUniformLocation(this.programId, "color1");
        this.color2Loc = GLES20.glGetUniformLocation(this.programId, "color2");
        this.touchBeginLoc = GLES20.glGetUniformLocation(this.programId, "touchBeginPos");
        this.touchEndLoc = GLES20.glGetUniformLocation(this.programId, "touchEndPos");
    }
}
