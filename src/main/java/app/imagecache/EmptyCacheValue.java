/*
 * Shared empty Texture with texture id 0. It reports size 0 and ignores destroy, so it can be
 * handed out and destroyed any number of times.
 */
package app.imagecache;

public final class EmptyCacheValue extends Texture {
    public static final EmptyCacheValue INSTANCE;

    static {
        EmptyCacheValue texture = new EmptyCacheValue();

        texture.textureId = 0;

        INSTANCE = texture;
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final void destroy() {
    }
}
