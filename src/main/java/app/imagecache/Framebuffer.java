/*
 * Wraps an offscreen render target: allocate creates a GL framebuffer with a color texture and an
 * optional 16-bit depth renderbuffer, blitFrom and blitFromFlipped copy color between two such
 * targets, and destroy releases all three GL objects. Allocation, blits and destroy issue GL
 * calls, so they need a current GL context on the calling thread. A failed allocation tears itself
 * down through destroy, leaving both ids at -1 and texture null.
 */
package app.imagecache;

import android.opengl.GLES30;



public class Framebuffer implements CacheValue {
    public int framebufferId;
    public int depthBufferId;
    public Texture texture;
    public int width;
    public int height;
    public boolean hasDepth;
    public boolean alpha;

    /**
     * Without a current GL context every field keeps its Java default, so hasDepth and alpha are
     * false and a later allocate makes an RGB target with no depth buffer.
     */
    public Framebuffer(int w, int h) {
        if (!app.gl.GlContext.isCurrent()) return;
        this.width = w;
        this.height = h;
        this.hasDepth = true;
        this.alpha = true;
        this.framebufferId = -1;
        this.depthBufferId = -1;
    }

    @Override
    public void destroy() {
        if (this.texture != null) {
            this.texture.destroy();
            this.texture = null;
        }
        if (this.depthBufferId > 0) {
            int[] arr = {this.depthBufferId};
            GLES30.glDeleteRenderbuffers(1, arr, 0);
            this.depthBufferId = -1;
        }
        if (this.framebufferId > 0) {
            int[] arr2 = {this.framebufferId};
            GLES30.glDeleteFramebuffers(1, arr2, 0);
            this.framebufferId = -1;
        }
    }

    @Override
    public int getSize() {
        return this.framebufferId;
    }

    public Texture getTexture() {
        return this.texture;
    }

    public final void blitFromFlipped(Framebuffer source) {
        if (source == null) return;
        GLES30.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, source.getSize());
        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, this.framebufferId);
        // Destination Y runs from height down to 0, so the copy is mirrored vertically: source row
        // 0 lands on this target's top row. If the sizes differ, GL_NEAREST scales without
        // filtering.
        GLES30.glBlitFramebuffer(0, 0, source.width, source.height, 0, this.height, this.width, 0, GLES30.GL_COLOR_BUFFER_BIT, GLES30.GL_NEAREST);
        // Binding 0 to GL_FRAMEBUFFER resets both the read and draw bindings to the default
        // framebuffer.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    }

    public final void blitFrom(Framebuffer source) {
        if (source == null) return;
        GLES30.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, source.getSize());
        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, this.framebufferId);
        GLES30.glBlitFramebuffer(0, 0, source.width, source.height, 0, 0, this.width, this.height, GLES30.GL_COLOR_BUFFER_BIT, GLES30.GL_NEAREST);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    }

    /**
     * New GL names overwrite the stored ids without deleting the old objects, so call this only
     * when nothing is allocated yet or after destroy.
     */
    public final void allocate(int width, int height, boolean repeat) {
        boolean hasDepth = this.hasDepth;
        boolean alpha = this.alpha;
        this.width = width;
        this.height = height;
        this.hasDepth = hasDepth;
        this.alpha = alpha;

        int[] fbArr = new int[1];
        GLES30.glGenFramebuffers(1, fbArr, 0);
        this.framebufferId = fbArr[0];
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, this.framebufferId);

        // Texture(int) leaves target unset, so it is set here. If glGenTextures yields 0,
        // textureId stays 0 and control falls through to the destroy at the end.
        Texture texture = new Texture(0);
        texture.target = GLES30.GL_TEXTURE_2D;

        int[] texArr = new int[1];
        GLES30.glGenTextures(1, texArr, 0);
        int textureId = texArr[0];
        if (textureId == 0) {
        } else {
            texture.textureId = textureId;
            // alpha picks RGBA or RGB for both the internal and pixel format; the null data
            // argument allocates width×height storage without uploading any pixels.
            int format = this.alpha ? GLES30.GL_RGBA : GLES30.GL_RGB;
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, repeat ? GLES30.GL_REPEAT : GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, repeat ? GLES30.GL_REPEAT : GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, format, this.width, this.height, 0, format, GLES30.GL_UNSIGNED_BYTE, null);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        }
        this.texture = texture;

        if (texture.textureId > 0) {
            GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_2D, texture.textureId, 0);

            if (this.hasDepth) {
                int[] rbArr = new int[1];
                GLES30.glGenRenderbuffers(1, rbArr, 0);
                this.depthBufferId = rbArr[0];
                GLES30.glBindRenderbuffer(GLES30.GL_RENDERBUFFER, this.depthBufferId);
                // Depth storage is 16-bit and sized to the same width and height as the color
                // texture.
                GLES30.glRenderbufferStorage(GLES30.GL_RENDERBUFFER, GLES30.GL_DEPTH_COMPONENT16, this.width, this.height);
                GLES30.glFramebufferRenderbuffer(GLES30.GL_FRAMEBUFFER, GLES30.GL_DEPTH_ATTACHMENT, GLES30.GL_RENDERBUFFER, this.depthBufferId);
            }

            // An incomplete framebuffer destroys everything just created; the unbind below runs in
            // both outcomes.
            if (GLES30.glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER) != GLES30.GL_FRAMEBUFFER_COMPLETE) {
                this.destroy();
            }
            GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
            return;
        }

        // Reached only when no texture name was generated.
        this.destroy();
    }

    public Framebuffer() {}
}
