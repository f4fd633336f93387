/*
 * Draws a full-screen quad of six vertices instanceCount times with the program it holds. Each
 * draw sets depth and blend state from the inherited flags and builds the program's vertex array
 * the first time it is needed.
 */
package app.gl.render;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.imagecache.GlMeshRenderer;
import app.imagecache.ShaderProgram;

import java.util.HashMap;

public final class QuadProgram extends GlMeshRenderer {
    /**
     * Two triangles sharing the corners (1,-1) and (-1,1), together covering clip space from -1 to
     * 1 at z 0.
     */
    public static final float[] VERTICES = new float[] {
            1.0F, 1.0F, 0.0F,
            1.0F, -1.0F, 0.0F,
            -1.0F, 1.0F, 0.0F,
            1.0F, -1.0F, 0.0F,
            -1.0F, -1.0F, 0.0F,
            -1.0F, 1.0F, 0.0F};
    public static final float[] COLORS = new float[] {1.0F, 0.0F, 1.0F, 1.0F,
    0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F};
    public int vertexBuffer;
    public int instanceCount;

    @Override
    public void delete() {
        super.delete();
        int buffer = this.vertexBuffer;
        // -1 marks a released buffer, so a repeated delete skips glDeleteBuffers.
        if (buffer != -1) {
            GLES20.glDeleteBuffers(1, new int[]{buffer}, 0);
            this.vertexBuffer = -1;
        }

    }

    @Override
    public final void draw() {
        if (this.depthTest) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(513);
            GLES20.glDepthMask(true);
            GLES20.glClearDepthf(1.0F);
        } else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }

        if (this.blend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(this.blendSrc, this.blendDst);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        ShaderProgram program = this.program;
        int vaoId;
        if (program != null) {
            HashMap vaoMap = this.vaoMap;
            Integer vao = (Integer) vaoMap.get(program);
            // A missing or -1 entry triggers setupVertexArray for this program and a second
            // lookup; if that still yields nothing, draw returns below without binding a program
            // or vertex array.
            if (vao == null || vao.intValue() == -1) {
                this.setupVertexArray(this.program, null);
                vao = (Integer) vaoMap.get(this.program);
            }
            vaoId = vao != null ? vao.intValue() : -1;
        } else {
            vaoId = -1;
        }

        if (vaoId == -1) {
            return;
        }
        GLES20.glUseProgram(this.program.programId);
        GLES30.glBindVertexArray(vaoId);
        this.program.applyUniforms();
        this.program.bindTextures();
        GLES30.glDrawArraysInstanced(4, 0, 6, this.instanceCount);
        // Bindings are reset so later GL calls start with no array buffer or vertex array bound.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES30.glBindVertexArray(0);
    }

}
