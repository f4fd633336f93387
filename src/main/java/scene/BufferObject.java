package scene;

import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * One GL buffer of a mesh: the CPU-side data (content), its GL name (id), target, usage and
 * element type (dataType 3 = short, 4 = byte, otherwise 4-byte values). skipped marks a slot
 * that is not bound as an attribute.
 */
public class BufferObject {
    public int id;
    public Buffer content;
    public boolean skipped;
    public int usage = GLES20.GL_STATIC_DRAW;
    public int dataType;
    public int target = GLES20.GL_ARRAY_BUFFER;
    public int elementSize = 4;

    public BufferObject() {
    }

    public BufferObject(int target, int dataType) {
        this.target = target;
        this.dataType = dataType;
    }
}
