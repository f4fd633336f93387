/*
 * Draws one quad as two triangles from six unsigned-int indices at the start of whichever element
 * buffer is bound when GlMeshRenderer calls drawElements.
 */
package app.gl.render;

import android.opengl.GLES20;

import app.imagecache.GlMeshRenderer;

public final class ElementsDrawProgram extends GlMeshRenderer {
    // 子类只需要重写这个方法
    @Override
    public final void drawElements() {
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                6,              // count: 索引总数
                GLES20.GL_UNSIGNED_INT, // type: 索引数据类型 (int)
                0                  // offset: 偏移量 (0)
        );
    }
}
