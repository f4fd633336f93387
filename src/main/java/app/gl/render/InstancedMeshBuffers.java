/*
 * Holds the buffer ids of an instanced mesh, uploads per-instance floats into instanceBuffer and
 * draws 36 indices instanceCount times; delete frees all five buffers.
 */
package app.gl.render;

import android.opengl.GLES30;

import app.imagecache.GlMeshRenderer;
import app.shader2.SkinCellShader;

import java.nio.FloatBuffer;

public final class InstancedMeshBuffers extends GlMeshRenderer {
    public int positionBuffer;
    public int colorBuffer;
    public int uvBuffer;
    public int indexBuffer;

    // 实例化数据缓冲区
    public int instanceBuffer;

    public int instanceCount;
    public SkinCellShader instanceData;

    /**
     * Leaves GL_ARRAY_BUFFER unbound afterwards. The write size comes from dataBuffer.capacity(),
     * not its remaining elements, so a 40-float buffer writes 160 bytes and must fit the storage
     * from the last allocation.
     */
    public final void uploadInstances(FloatBuffer dataBuffer, boolean allocateStorage) {
        // 绑定到实例化缓冲区 (instanceBuffer)
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, instanceBuffer);

        // Pass true on the first upload or whenever instanceCount grows; four floats of four bytes
        // per instance means 10 instances allocate 160 bytes.
        if (allocateStorage) {
            // --- 分配显存 ---
            // 计算需要的字节数
            // instanceCount * 4个float/实例 * 4字节/float
            int dataSize = instanceCount * 4 * Float.BYTES;

            // 只分配空间，传入 null 表示先不填数据
            GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, dataSize, null, GLES30.GL_STATIC_DRAW);
        }

        // 使用 glBufferSubData 更新指定范围的数据
        GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER, 0, dataBuffer.capacity() * Float.BYTES, dataBuffer);

        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }
    @Override
    public void delete() {
        super.delete(); // 别忘了调父类的删除逻辑
        // positionBuffer equal to -1 is taken to mean the buffers were already released.
        if (positionBuffer != -1) {
            GLES30.glDeleteBuffers(5, new int[]{
                    positionBuffer, colorBuffer, uvBuffer, indexBuffer, instanceBuffer
            }, 0);
            positionBuffer = -1;
            colorBuffer = -1;
            uvBuffer = -1;
        }

    }

    // 实现绘制方法
    @Override
    public final void drawElements() {
        // 使用 glDrawElementsInstanced，参数里多了一个 instanceCount
        GLES30.glDrawElementsInstanced(
                GLES30.GL_TRIANGLES,
                36,                         // 索引总数
                GLES30.GL_UNSIGNED_INT,     // 索引类型
                0,                          // 偏移量
                instanceCount               // 绘制次数
        );
    }

}
