/*
 * Creates a framebuffer of the stored width and height when asked. It returns the shared
 * NoCacheEntry when allocation does not produce a usable id, and every mode takes the same path.
 */
package app.imagecache;

public final class CacheFactory implements java.util.function.Supplier {
    public final int mode;
    public final boolean flag;

    public final int width;
    public final int height;

    public CacheFactory(int width, int height, int mode_, boolean flag) {
        this.mode = mode_;

        this.width = width;
        this.height = height;

        this.flag = flag;
    }

    public final Object get() {
        int mode = this.mode;

        Framebuffer output_;

        switch (mode) {
            case 0: {
                int width = this.width;
                int height = this.height;

                Framebuffer framebuffer = new Framebuffer(width, height);

                // The flag is passed through to allocate, and the id is read only after allocation
                // has run.
                framebuffer.allocate(width, height, this.flag);

                // An id of 0 or less means no framebuffer was created. NoCacheEntry carries -1, so
                // callers get an entry whose size is 0 and whose destroy does nothing.
                output_ = framebuffer.framebufferId <= 0 ? NoCacheEntry.INSTANCE : framebuffer;

                break;
            }
            default: {
                int width = this.width;
                int height = this.height;

                Framebuffer framebuffer = new Framebuffer(width, height);

                framebuffer.allocate(width, height, this.flag);

                output_ = framebuffer.framebufferId <= 0 ? NoCacheEntry.INSTANCE : framebuffer;

                break;
            }
        }

        return output_;
    }
}
