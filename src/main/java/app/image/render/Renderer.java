/*
 * Drawing contract driven by RenderThread: setSize, then draw once, stop per redraw request,
 * release at end.
 */
package app.image.render;

import android.graphics.Bitmap;

public interface Renderer {
    void draw(Bitmap bitmap) throws AssetPackException;

    void setSize(int width, int height);

    void stop();

    void release();
}
