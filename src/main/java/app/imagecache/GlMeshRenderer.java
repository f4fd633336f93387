/*
 * Holds one mesh's GL buffers and a vertex array object for each shader program, and draws the
 * mesh as indexed triangles. uploadBuffers fills direct NIO buffers for positions, normals,
 * texture coordinates and indices, then uploads each to a new GL buffer. setupVertexArray records
 * those buffers into a VAO, which is cached in vaoMap per ShaderProgram and created by draw on
 * first use. draw toggles depth test and blending only when they differ from the class-wide static
 * flags, uploads matrices and textures, calls drawElements and then unbinds. Slots 0 to 5 of
 * buffers.data have fixed roles that the upload and VAO code rely on, and the GL calls need a
 * current context on the calling thread.
 */
package app.imagecache;

import android.opengl.GLES20;
import android.opengl.GLES30;

import effect.EffectHolder;
import listener.TimeSetListener;
import app.math.Matrix4;
import scene.BufferObject;
import app.scene.CameraBase;
import app.util.CollectionUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class GlMeshRenderer extends CameraBase {
    /**
     * Combined with cameraMatrix into mvpMatrix, and also uploaded unchanged to the viewProjection
     * uniform on every draw that has hasMatrices set.
     */
    public Matrix4 viewProjectionMatrix;
    /**
     * Holds viewProjectionMatrix multiplied by cameraMatrix; it is computed only while
     * matricesInitialized is true and is reused after that.
     */
    public final Matrix4 mvpMatrix = new Matrix4();
    public final Matrix4 modelViewMatrix = new Matrix4();
    /**
     * Inverse-transpose of viewMatrix alone, without cameraMatrix; it is cached the same way and
     * sent to normalMatrixLocation.
     */
    public final Matrix4 normalMatrix = new Matrix4();
    public Matrix4 viewMatrix;
    public ShaderProgram program;
    /**
     * When false, draw skips every matrix computation and every matrix uniform upload.
     */
    public boolean hasMatrices;
    /**
     * buffers.data is used as an ArrayList<BufferObject> with fixed slots: 0 positions, 1 normals,
     * 2 texture coordinates, 3 indices, 4 tangents, 5 bitangents. buffers.size is the index count
     * that drawElements uses.
     */
    public final EffectHolder buffers = new EffectHolder(3);
    /**
     * Passed to glDepthMask on every draw, whereas depth test and blending are only toggled when
     * they change.
     */
    public boolean depthMask = true;
    // Cache to hold VAO IDs for each shader program.
    public final HashMap<ShaderProgram, Integer> vaoMap = new HashMap<>();
    // Flag to prevent re-initializing the cached matrices.
    public boolean matricesInitialized = true;
    public boolean depthTest;
    public boolean blend;
    /**
     * Source and destination factors handed to glBlendFunc; they are read only when blend is true.
     */
    public int blendSrc;
    public int blendDst;
    // Static variables to track GL state globally, not per-instance, to avoid redundant calls.
    public static boolean depthTestEnabled;
    /**
     * draw sets these right after each toggle. If GL state changes without these flags being
     * updated, draw skips a call it needs.
     */
    public static boolean blendEnabled;

    /**
     * Copies the buffer list and empties it while holding the list's lock, so the GL delete and
     * the release of CPU-side content run after the lock is dropped. All ids go to a single
     * glDeleteBuffers call.
     */
    public final void deleteBuffers() {
        if (this.buffers == null) return;
        BufferObject[] buffersToProcess;
        synchronized (this.buffers.data) {
            buffersToProcess = ((ArrayList<BufferObject>) this.buffers.data).toArray(new BufferObject[0]);
            ((ArrayList<BufferObject>) this.buffers.data).clear();
        }
        int[] idsToDelete = new int[buffersToProcess.length];
        int i = 0;
        for (BufferObject buffer : buffersToProcess) {
            idsToDelete[i++] = buffer.id;
            if (buffer.content != null) {
                // clear only resets position and limit; setting the field to null is what drops
                // the CPU-side copy.
                buffer.content.clear();
                buffer.content = null;
            }
        }
        // An empty list skips the GL call entirely.
        if (idsToDelete.length > 0) {
            GLES20.glDeleteBuffers(idsToDelete.length, idsToDelete, 0);
        }
    }

    /**
     * Frees this renderer's GL buffer objects and then every cached VAO.
     */
    public void delete() {
        deleteBuffers();
        deleteVertexArrays();
    }

    // Method to delete all cached VAOs.
    public final void deleteVertexArrays() {
        if (!vaoMap.isEmpty()) {
            // The array is sized for every entry, but null and -1 ids are skipped, so only the
            // first i slots go to GL. For example, three entries with one -1 delete two VAOs.
            int[] vaosToDelete = new int[vaoMap.size()];
            int i = 0;
            for (Integer vaoId : vaoMap.values()) {
                if (vaoId != null && vaoId != -1) {
                    vaosToDelete[i++] = vaoId;
                }
            }
            if (i > 0) {
                GLES30.glDeleteVertexArrays(i, vaosToDelete, 0);
            }
            // The map is emptied even when no id was valid, so the next draw builds a fresh VAO
            // for each program.
            vaoMap.clear();
        }
    }

    /**
     * Order matters here. The VAO is created lazily, state is adjusted, and the program is made
     * current before any uniform is set. Textures are bound before drawElements, and the VAO and
     * texture units are unbound afterwards.
     */
    public void draw() {
        if (program == null) return;


        // setupVertexArray stores the id it creates in vaoMap, so the id is read back from there;
        // if nothing was stored, the draw is skipped.
        Integer vaoId = vaoMap.get(program);
        if (vaoId == null || vaoId == -1) {
            setupVertexArray(program, null);
            vaoId = vaoMap.get(program);
            if (vaoId == null) return;
        }

        // Compared with the static flag that all renderers share. For example, if two renderers in
        // a row both want depth test, glEnable is issued only once.
        if (depthTest != depthTestEnabled) { // 动态状态：深度测试
            if (depthTest) GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            else GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            depthTestEnabled = depthTest;
        }
        GLES20.glDepthMask(depthMask);
        if (blend != blendEnabled) { // 动态状态：混合
            if (blend) {
                GLES20.glEnable(GLES20.GL_BLEND);
            } else {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            blendEnabled = blend;
        }
        // Blend factors are sent on every blended draw, since another renderer may have changed them.
        if (blend) GLES20.glBlendFunc(blendSrc, blendDst);

        // glUniform calls target the program in use, so glUseProgram must come before any uniform
        // upload below.
        GLES20.glUseProgram(program.programId);
        GLES30.glBindVertexArray(vaoId);
        program.applyUniforms();
        if (hasMatrices) {
            updateMatrix(null);
            // The cached matrices are computed once; later changes to viewMatrix,
            // viewProjectionMatrix or cameraMatrix do not reach them until the flag is set true
            // again.
            if (matricesInitialized) {
                // 首次计算并缓存矩阵
                modelViewMatrix.set(viewMatrix);
                // modelViewMatrix becomes viewMatrix combined with cameraMatrix through
                // Matrix4.multiply; mvpMatrix below is built the same way from
                // viewProjectionMatrix.
                modelViewMatrix.multiply(this.cameraMatrix);
                // The normal matrix here comes from viewMatrix only, inverted and then transposed.
                normalMatrix.set(viewMatrix);
                normalMatrix.invert();
                normalMatrix.transpose();
                mvpMatrix.set(viewProjectionMatrix);
                mvpMatrix.multiply(this.cameraMatrix);
                matricesInitialized = false;
            }

            // Always use the cached matrices
            GLES20.glUniformMatrix4fv(program.viewProjectionLocation, 1, false, viewProjectionMatrix.toFloatArray(), 0);
            GLES20.glUniformMatrix4fv(program.mvpLocation, 1, false, mvpMatrix.toFloatArray(), 0);
            // Unlike mvpMatrix and modelViewMatrix, the model matrix uniform is read from
            // cameraMatrix on every draw.
            GLES20.glUniformMatrix4fv(program.modelMatrixLocation, 1, false, cameraMatrix.toFloatArray(), 0);
            // 去掉平移分量后求逆转置，得到 3x3 法线矩阵
            Matrix4 scratch = program.stateCache;
            // program.stateCache serves as a scratch matrix, so no matrix is allocated per draw;
            // it is overwritten each time.
            scratch.set(cameraMatrix);
            try {
                double[] values = scratch.values;
                // Elements 12, 13 and 14 hold the translation in this layout, so zeroing them
                // leaves only the linear part to invert.
                values[12] = 0.0;
                values[13] = 0.0;
                values[14] = 0.0;
                // If invert throws IllegalStateException, the exception is swallowed and the
                // transpose is skipped; whatever values scratch then holds are uploaded.
                scratch.invert();
                scratch.transpose();
            } catch (IllegalStateException e) {
            }
            float[] full = scratch.toFloatArray();
            float[] normal3 = program.matrix3;
            // Copies the upper-left 3x3 block column by column: full indices 0-2, 4-6 and 8-10
            // become normal3 indices 0-8, so full[4] lands in normal3[3].
            normal3[0] = full[0];
            normal3[1] = full[1];
            normal3[2] = full[2];
            normal3[3] = full[4];
            normal3[4] = full[5];
            normal3[5] = full[6];
            normal3[6] = full[8];
            normal3[7] = full[9];
            normal3[8] = full[10];
            // This 3x3 matrix, built from cameraMatrix, goes to inverseViewLocation, while the 4x4
            // built from viewMatrix goes to normalMatrixLocation.
            GLES20.glUniformMatrix3fv(program.inverseViewLocation, 1, false, normal3, 0);
            GLES20.glUniformMatrix4fv(program.normalMatrixLocation, 1, false, normalMatrix.toFloatArray(), 0);
            GLES20.glUniformMatrix4fv(program.modelViewLocation, 1, false, modelViewMatrix.toFloatArray(), 0);
        }
        // Textures are bound before drawElements samples them.
        program.bindTextures();
        drawElements();

        // Unbinding the VAO keeps later buffer or attribute calls from altering it.
        GLES30.glBindVertexArray(0);

        // Texture units are counted again in map iteration order, one per entry whose texture has
        // a positive size and a cached location other than -1. For example, entries A (valid), B
        // (size 0) and C (valid) give A unit 0 and C unit 1. Each counted unit gets its texture's
        // own target bound to 0.
        int unit = 0;
        for (Map.Entry<String, Texture> entry : program.textures.entrySet()) {
            String key = entry.getKey();
            Texture texture = entry.getValue();
            if (texture != null && texture.getSize() > 0) {
                Integer location = program.uniformLocationCache.get(key);
                if (location != null && location != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit++);
                    // Unbind using the texture's own GL target.
                    GLES20.glBindTexture(texture.target, 0);
                }
            }
        }

    }

    public void drawElements() {
        // Draws buffers.size indices as unsigned ints, starting at offset 0 of the element buffer
        // recorded in the bound VAO. Subclasses may override this method.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, buffers.size, GLES20.GL_UNSIGNED_INT, 0);
    }

    /**
     * Records attribute pointers and the index buffer into a new VAO for the program and caches
     * its id. If the program already has an entry, even -1, the call does nothing. The list must
     * hold at least six slots, because slots 0 to 5 are read by index and a shorter list throws
     * IndexOutOfBoundsException.
     */
    public final void setupVertexArray(ShaderProgram program, TimeSetListener boundsUpdater) {
        if (program == null || vaoMap.containsKey(program)) {
            return; // Don't re-create VAO if it already exists for this program
        }

        // Delete any existing VAO for this program
        Integer existingVao = vaoMap.get(program);
        if (existingVao != null && existingVao != -1) {
            GLES30.glDeleteVertexArrays(1, new int[]{existingVao}, 0);
        }


        final int[] vaoIds = new int[1];
        GLES30.glGenVertexArrays(1, vaoIds, 0);
        int vaoId = vaoIds[0];
        // Attribute and element-buffer bindings made while this VAO is bound are stored in it,
        // which is why it is bound before the buffers below.
        GLES30.glBindVertexArray(vaoId);


        // Now, setup attributes and bind buffers into this new VAO
        if (buffers != null) {
            ArrayList<BufferObject> bufs = (ArrayList<BufferObject>) buffers.data;
            if (!CollectionUtils.isEmpty(bufs)) {
                // Position (index 0)
                BufferObject posBuffer = bufs.get(0);
                // A slot flagged skipped leaves its attribute disabled. Each buffer holds tightly
                // packed floats read from offset 0.
                if (posBuffer != null && !posBuffer.skipped) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, posBuffer.id);
                    GLES20.glEnableVertexAttribArray(program.positionLocation);
                    GLES20.glVertexAttribPointer(program.positionLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
                    // A divisor of 0 advances the attribute once per vertex rather than once per
                    // instance.
                    GLES30.glVertexAttribDivisor(program.positionLocation, 0);
                }
                // Texture Coordinate (index 2)
                BufferObject texBuffer = bufs.get(2);
                if (texBuffer != null && !texBuffer.skipped) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texBuffer.id);
                    GLES20.glEnableVertexAttribArray(program.texCoordLocation);
                    GLES20.glVertexAttribPointer(program.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
                    GLES30.glVertexAttribDivisor(program.texCoordLocation, 0);
                }
                // Normal (index 1)
                BufferObject normalBuffer = bufs.get(1);
                if (normalBuffer != null && !normalBuffer.skipped) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, normalBuffer.id);
                    GLES20.glEnableVertexAttribArray(program.normalLocation);
                    GLES20.glVertexAttribPointer(program.normalLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
                }
                // Tangent (index 4)
                BufferObject tanBuffer = bufs.get(4);
                if (tanBuffer != null && !tanBuffer.skipped) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, tanBuffer.id);
                    GLES20.glEnableVertexAttribArray(program.tangentLocation);
                    GLES20.glVertexAttribPointer(program.tangentLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
                }
                // Bitangent (index 5)
                BufferObject bitanBuffer = bufs.get(5);
                if (bitanBuffer != null && !bitanBuffer.skipped) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bitanBuffer.id);
                    GLES20.glEnableVertexAttribArray(program.bitangentLocation);
                    GLES20.glVertexAttribPointer(program.bitangentLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
                }
                // Index buffer (index 3), bound into the VAO.
                BufferObject indexBuffer = bufs.get(3);
                // The element binding is recorded in the VAO; the skipped flag is not checked for
                // this slot.
                if (indexBuffer != null) {
                    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.id);
                }
            }
        }

        // Caller-supplied setup callback.
        if (boundsUpdater != null) {
            // Runs while the VAO is still bound, so any attribute setup the callback does is
            // captured in the VAO.
            boundsUpdater.onTimeSet();
        }

        // Unbind VAO to avoid accidental modification
        GLES30.glBindVertexArray(0);

        // Cache the new VAO ID.
        vaoMap.put(program, vaoId);
    }

    /**
     * Fills CPU-side direct buffers for the four vertex streams, resets their positions, then
     * gives each slot a newly generated GL buffer and uploads its content. positions must be
     * non-null, and the list must hold at least six slots. VAOs already cached in vaoMap keep
     * referring to the previous buffer ids until deleteVertexArrays clears the map.
     */
    public final void uploadBuffers(float[] positions, float[] texCoords, float[] normals, int[] indices) {
        // Bytes per float and per int, used to size the direct allocations.
        final int BPF = 4;
        ArrayList<BufferObject> data = (ArrayList<BufferObject>) buffers.data;

        // Buffer 1: Positions (Index 0)
        data.get(0).usage = GLES20.GL_STATIC_DRAW;
        // Buffer 3: TexCoords (Index 2)
        data.get(2).usage = GLES20.GL_STATIC_DRAW;
        // Buffer 2: Normals (Index 1)
        data.get(1).usage = GLES20.GL_STATIC_DRAW;
        // Buffer 4: Indices (Index 3)
        data.get(3).usage = GLES20.GL_STATIC_DRAW;
        // Tangents (Index 4)
        data.get(4).usage = -1;
        // The bitangent slot shares the tangent's usage value, and both slots are marked skipped
        // below.
        data.get(5).usage = -1;
        // ------------------------------------------------------------------------------------------
        // --- 1. 数据填充阶段 --------------------------------------------------------
        // ------------------------------------------------------------------------------------------
        // Buffer 1: Positions 数据填充
        BufferObject posBuffer = data.get(0);
        // A reused buffer is written from its current position, so the array must fit in the
        // remaining capacity or put throws BufferOverflowException.
        if (posBuffer.content != null) {
            ((FloatBuffer) posBuffer.content).put(positions);
        } else {
            if (posBuffer.content != null) posBuffer.content.clear();
            // Allocates a direct buffer in native byte order for the GL upload. For example, 8
            // vertices give 24 floats, which is 96 bytes.
            posBuffer.content = ByteBuffer.allocateDirect(positions.length * BPF).order(ByteOrder.nativeOrder()).asFloatBuffer();
            ((FloatBuffer) posBuffer.content).put(positions);
            posBuffer.content.position(0);
        }
        // Buffer 2: Normals 数据填充
        if (normals != null) {
            BufferObject normBuffer = data.get(1);
            if (normBuffer.content != null) {
                // Only the normals buffer is rewound before writing, so a reused one is
                // overwritten from its start.
                normBuffer.content.position(0);
                ((FloatBuffer) normBuffer.content).put(normals);
                normBuffer.content.position(0);
            } else {
                normBuffer.content = ByteBuffer.allocateDirect(normals.length * BPF).order(ByteOrder.nativeOrder()).asFloatBuffer();
                ((FloatBuffer) normBuffer.content).put(normals);
                normBuffer.content.position(0);
            }
        } else {
            // Marking the slot skipped makes setupVertexArray leave the normal attribute disabled.
            data.get(1).skipped = true;
        }
        // Tangents 强制跳过
        data.get(4).skipped = true;
        data.get(5).skipped = true;
        // Buffer 3: TexCoords 数据填充
        if (texCoords == null || texCoords.length == 0) {
            // Missing coordinates become zeros, two per vertex. For example, 12 position floats (4
            // vertices) give 8 zeros; a length not divisible by 3 is truncated by the integer
            // division.
            texCoords = new float[(positions.length / 3) * 2];
        }
        BufferObject texBuffer = data.get(2);
        if (texBuffer.content != null) {
            ((FloatBuffer) texBuffer.content).put(texCoords);
        } else {
            texBuffer.content = ByteBuffer.allocateDirect(texCoords.length * BPF).order(ByteOrder.nativeOrder()).asFloatBuffer();
            ((FloatBuffer) texBuffer.content).put(texCoords);
            texBuffer.content.position(0);
        }
        // Buffer 4: Indices 数据填充
        if (indices != null) {
            BufferObject indexBuffer = data.get(3);
            // buffers.size, the count that drawElements uses, is set only in the allocation
            // branch; when the index buffer is reused, the count from its first upload stays.
            if (indexBuffer.content != null) {
                ((IntBuffer) indexBuffer.content).put(indices);
            } else {
                indexBuffer.content = ByteBuffer.allocateDirect(indices.length * BPF).order(ByteOrder.nativeOrder()).asIntBuffer();
                ((IntBuffer) indexBuffer.content).put(indices).position(0);
                buffers.size = indices.length;
            }
        } else {
            data.get(3).skipped = true;
        }
        // ------------------------------------------------------------------------------------------
        // --- 2. 压缩和位置重置（缓冲区数据最终化） ---
        // ------------------------------------------------------------------------------------------
        for (BufferObject holder : data) {
            Buffer buffer = holder.content;
            if (buffer != null) {
                if (buffer instanceof FloatBuffer) {
                    ((Buffer) ((FloatBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof IntBuffer) {
                    ((Buffer) ((IntBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof ShortBuffer) {
                    ((Buffer) ((ShortBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof ByteBuffer) {
                    ((Buffer) ((ByteBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof DoubleBuffer) {
                    ((Buffer) ((DoubleBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof LongBuffer) {
                    ((Buffer) ((LongBuffer) buffer).compact()).position(0);
                } else if (buffer instanceof CharBuffer) {
                    ((Buffer) ((CharBuffer) buffer).compact()).position(0);
                }
            }
            // ------------------------------------------------------------------------------------------
            // --- 3. GPU 上传阶段 (glGenBuffers, glBindBuffer, glBufferData) ---
            // ------------------------------------------------------------------------------------------
            int size = holder.dataType;
            int target = holder.target;
            int usage = holder.usage;
            // 3. Calculate bytes per element and total size
            int elementSizeInBytes;
            if (size == 3) {
                elementSizeInBytes = 2;
            } else if (size == 4) {
                elementSizeInBytes = 1;
            } else {
                elementSizeInBytes = 4;
            }
            holder.elementSize = elementSizeInBytes;
            // 4. Generate a new GPU buffer ID
            int[] newBufferId = new int[1];
            // A new id is generated for every slot on every call. Slots without content also get
            // an id, but no data store.
            GLES20.glGenBuffers(1, newBufferId, 0);
            int bufferId = newBufferId[0];
            Buffer genericBuffer = holder.content;
            if (genericBuffer != null) {
                // The byte count comes from capacity, not from remaining. For example, a
                // FloatBuffer of capacity 24 with dataType 0 uploads 96 bytes.
                int totalSizeInBytes = genericBuffer.capacity() * elementSizeInBytes;
                // Rewinding makes glBufferData read from element 0.
                genericBuffer.rewind();
                GLES20.glBindBuffer(target, bufferId);
                GLES20.glBufferData(target, totalSizeInBytes, genericBuffer, usage);
                GLES20.glBindBuffer(target, 0);
            }
            // 5. Store all metadata in the holder object
            holder.id = bufferId;
            holder.dataType = size;
            holder.target = target;
            holder.usage = usage;
        }
        // Both targets end unbound, so later calls cannot write into these buffers by accident.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
