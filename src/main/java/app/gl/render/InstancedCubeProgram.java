/*
 * Draws a 36-index mesh, twelve triangles, instanceCount times in one instanced call, and frees
 * its own four vertex and index buffers on delete after the parent's cleanup.
 */
package app.gl.render;

import android.opengl.GLES30;

import app.imagecache.GlMeshRenderer;
import app.shader2.SkinCellAnimShader;

public final class InstancedCubeProgram extends GlMeshRenderer {
    // 子类独有的缓冲区 ID
    public int positionBuffer;
    public int normalBuffer;
    public int uvBuffer;
    public int indexBuffer;

    // 实例计数器
    public int instanceCount;
    public SkinCellAnimShader meshData;
    // 清理显存
    @Override
    public void delete() {
        super.delete(); // 先清理父类

        // positionBuffer serves as the marker for all four buffers; resetting them to -1 makes a
        // second delete skip glDeleteBuffers. instanceCount must be set before drawing, and 0
        // draws nothing.
        if (positionBuffer != -1) {
            int[] buffers = { positionBuffer, normalBuffer, uvBuffer, indexBuffer };
            GLES30.glDeleteBuffers(buffers.length, buffers, 0);
            positionBuffer = -1;
            normalBuffer = -1;
            uvBuffer = -1;
            indexBuffer = -1;
        }

    }
    // 子类只需要重写这个方法
    @Override
    public final void drawElements() {
        // 使用 glDrawElementsInstanced 而不是普通的 glDrawElements

        GLES30.glDrawElementsInstanced(
                GLES30.GL_TRIANGLES,
                36,                 // count (总索引数)
                GLES30.GL_UNSIGNED_INT, // type
                0,                  // offset
                instanceCount       // 实例数量
        );
    }
}
