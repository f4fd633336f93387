/*
 * Uploads precompressed image bytes as a new GL texture and wraps its id in a Texture. It returns
 * EmptyCacheValue when no texture name can be generated. The GL calls need a current context on
 * the calling thread.
 */
package app.imagecache;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TextureUploader implements java.util.function.Supplier {
    public final GlResourceCache owner;
    public final byte[] data;
    public final int height;
    public final int width;

    public TextureUploader(GlResourceCache owner, byte[] data, int width, int height) {
        this.owner = owner;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public final Object get() {
        int[] textures = new int[1];

        GLES20.glGenTextures(1, textures, 0);

        int textureId = textures[0];

        // glGenTextures leaves 0 when it fails, and 0 is never a valid texture name, so nothing is
        // bound or uploaded in that case.
        if (textureId == 0) {
            return EmptyCacheValue.INSTANCE;
        }

        // GL_TEXTURE_2D with linear filtering and repeat wrapping
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        byte[] data = this.data;

        // GL reads from native memory, so the bytes are copied into a direct buffer in native
        // order. flip then sets position 0 and limit to data.length so the whole array is read.
        // data.length is also passed as the image size, so it must match the compressed size for
        // width by height.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());

        ((Buffer) buffer.put(data)).flip();

        // 37810: ASTC-compressed RGBA format
        GLES20.glCompressedTexImage2D(
                3553,
                0,
                37810,
                this.width,
                this.height,
                0,
                data.length,
                buffer
        );

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Texture(0) is created empty and then given the new id and a target of 3553, which is the
        // value of GL_TEXTURE_2D.
        Texture texture = new Texture(0);

        texture.textureId = textures[0];
        texture.target = 3553;

        return texture;
    }
}
