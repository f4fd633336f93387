/*
 * Wraps a GL 2D texture. The Bitmap constructor uploads the image with the chosen wrap mode,
 * filtering and mipmaps. The other constructors create empty wrappers whose textureId is filled in
 * elsewhere, as Framebuffer does. getSize returns the GL name, which bindTextures treats as live
 * only above 0; destroy deletes it and sets -1.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;



public class Texture implements CacheValue {
    public int textureId;
    public int target;
    public Bitmap bitmap;
    public String name;

    // Constructor for setting params during creation (mipmaps, repeat, recycle)
    public Texture(Bitmap bmp, boolean repeat, boolean mipmaps, boolean recycle) {
        this.target = GLES30.GL_TEXTURE_2D;
        // A null bitmap or a failed glGenTextures leaves textureId at 0, which getSize callers
        // read as no texture.
        if (bmp == null) {
            return;
        }

        int[] idArr = new int[1];
        GLES30.glGenTextures(1, idArr, 0);
        int id = idArr[0];
        if (id == 0) {
            return;
        }

        this.textureId = id;
        this.bitmap = bmp;
        bmp.getWidth();
        bmp.getHeight();

        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, id);
        int minFilter = mipmaps ? GLES30.GL_LINEAR_MIPMAP_LINEAR : GLES30.GL_LINEAR;
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        
        int wrap = repeat ? GLES30.GL_REPEAT : GLES30.GL_CLAMP_TO_EDGE;
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, wrap);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, wrap);
        
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bmp, 0);
        // Mipmaps are generated only after level 0 is uploaded, because they are built from it.
        if (mipmaps) {
            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
        }
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        
        // The bitmap field still refers to the bitmap after it is recycled.
        if (recycle && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    public Texture() {
        this.target = GLES30.GL_TEXTURE_2D;
    }

    @Override
    public void destroy() {
        if (this.textureId > 0) {
            GLES30.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = -1;
        }
    }

    @Override
    public int getSize() {
        return this.textureId;
    }

    /**
     * Leaves target at 0; Framebuffer sets it after construction.
     */
    public Texture(int unused) {}
}
