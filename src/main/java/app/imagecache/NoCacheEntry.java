/*
 * Shared Framebuffer whose framebuffer and depth ids are -1. It reports size 0, ignores destroy
 * and returns EmptyCacheValue as its texture.
 */
package app.imagecache;

public final class NoCacheEntry extends Framebuffer {
    public static final NoCacheEntry INSTANCE;

    static {
        NoCacheEntry cacheEntry = new NoCacheEntry();

        cacheEntry.framebufferId = -1;
        cacheEntry.depthBufferId = -1;

        INSTANCE = cacheEntry;
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final Texture getTexture() {
        return EmptyCacheValue.INSTANCE;
    }
}
