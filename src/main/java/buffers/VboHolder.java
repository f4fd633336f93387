package buffers;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.imagecache.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL buffers of an instanced cell grid: a unit quad (two triangles, aPosition + aTextureCoord)
 * and four per-instance vec4 buffers: positionBuffer -> aTransform (centre x, y and half size x,
 * y), normalBuffer -> aUVTransform (u, v offset and scale), uvBuffer -> aExtra (edge/height code)
 * and indexBuffer -> aZAnim (z, flip angle, delay, alpha). The attribute pointers of the four
 * instance buffers are set by the grid's AttribBinder while the vertex array is bound.
 */
public class VboHolder {
    public static final float[] QUAD = {
            -0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f, -0.5f, 0.5f, 0.0f,
            0.5f, -0.5f, 0.0f, 0.5f, 0.5f, 0.0f, -0.5f, 0.5f, 0.0f
    };
    public static final float[] QUAD_UV = {
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f
    };

    public ShaderProgram program;
    public int quadBuffer = -1;
    public int positionBuffer = -1;
    public int normalBuffer = -1;
    public int uvBuffer = -1;
    public int indexBuffer = -1;
    public int instanceCount;
    public int vao = -1;

    /** Creates the GL buffers (GL thread). */
    public void create() {
        int[] ids = new int[5];
        GLES20.glGenBuffers(5, ids, 0);
        quadBuffer = ids[0];
        positionBuffer = ids[1];
        normalBuffer = ids[2];
        uvBuffer = ids[3];
        indexBuffer = ids[4];
        float[] interleaved = new float[6 * 5];
        for (int i = 0; i < 6; i++) {
            interleaved[i * 5] = QUAD[i * 3];
            interleaved[i * 5 + 1] = QUAD[i * 3 + 1];
            interleaved[i * 5 + 2] = QUAD[i * 3 + 2];
            interleaved[i * 5 + 3] = QUAD_UV[i * 2];
            interleaved[i * 5 + 4] = QUAD_UV[i * 2 + 1];
        }
        upload(quadBuffer, interleaved, GLES20.GL_STATIC_DRAW);
    }

    public static FloatBuffer wrap(float[] data) {
        FloatBuffer fb = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(data).position(0);
        return fb;
    }

    public static void upload(int buffer, float[] data, int usage) {
        if (buffer <= 0 || data == null) {
            return;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, wrap(data), usage);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /** Uploads the four instance arrays (4 floats per instance each). */
    public void uploadInstances(float[] transforms, float[] uvTransforms, float[] extras, float[] zAnims) {
        instanceCount = transforms.length / 4;
        upload(positionBuffer, transforms, GLES20.GL_DYNAMIC_DRAW);
        upload(normalBuffer, uvTransforms, GLES20.GL_DYNAMIC_DRAW);
        upload(uvBuffer, extras, GLES20.GL_DYNAMIC_DRAW);
        upload(indexBuffer, zAnims, GLES20.GL_DYNAMIC_DRAW);
    }

    /**
     * Draws instanceCount quads with program. binder records the instance attributes into the
     * vertex array the first time.
     */
    public void draw(listener.TimeSetListener binder) {
        if (program == null || program.programId == 0 || instanceCount <= 0) {
            return;
        }
        GLES20.glUseProgram(program.programId);
        if (vao == -1) {
            int[] ids = new int[1];
            GLES30.glGenVertexArrays(1, ids, 0);
            vao = ids[0];
            GLES30.glBindVertexArray(vao);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, quadBuffer);
            if (program.positionLocation >= 0) {
                GLES20.glEnableVertexAttribArray(program.positionLocation);
                GLES20.glVertexAttribPointer(program.positionLocation, 3, GLES20.GL_FLOAT, false, 20, 0);
            }
            if (program.texCoordLocation >= 0) {
                GLES20.glEnableVertexAttribArray(program.texCoordLocation);
                GLES20.glVertexAttribPointer(program.texCoordLocation, 2, GLES20.GL_FLOAT, false, 20, 12);
            }
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            if (binder != null) {
                binder.onTimeSet();
            }
        } else {
            GLES30.glBindVertexArray(vao);
        }
        program.applyUniforms();
        program.bindTextures();
        GLES30.glDrawArraysInstanced(GLES20.GL_TRIANGLES, 0, 6, instanceCount);
        GLES30.glBindVertexArray(0);
    }

    public void delete() {
        if (positionBuffer != -1) {
            GLES20.glDeleteBuffers(5, new int[]{quadBuffer, positionBuffer, normalBuffer, uvBuffer, indexBuffer}, 0);
            quadBuffer = positionBuffer = normalBuffer = uvBuffer = indexBuffer = -1;
        }
        if (vao != -1) {
            GLES30.glDeleteVertexArrays(1, new int[]{vao}, 0);
            vao = -1;
        }
    }
}
