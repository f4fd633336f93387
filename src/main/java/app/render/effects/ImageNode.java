/*
 * Render pass that draws with an ImageShader from the shared GL cache, confined to a viewport
 * rectangle that is assigned from outside through the view fields. drawPass applies that rectangle
 * and then hands off to the base pass, and delete releases the cache entries owned by this node.
 */
package app.render.effects;

import draw.DrawState;
import app.image.ImageShader;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import app.render.effect.BasePass;

public final class ImageNode extends BasePass {
    public final ImageShader shader;
    public int viewHeight;
    public int viewWidth;
    public int viewX;
    public int viewY;
    public final int index;

    public ImageNode(int index, int h) {
        super();
        this.index = index;
        // Kind 0 makes ShaderFactory build an ImageShader, so the cast holds. Passing this node as
        // owner lets releaseAll free the program in delete.
        ImageShader imageShader = (ImageShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderFactory(index, h, 0));
        this.shader = imageShader;
        this.renderTarget = imageShader;
    }

    @Override
    public final void drawPass(DrawState drawState, PassParams params, Framebuffer framebuffer, Framebuffer framebuffer2, Framebuffer framebuffer3, float v, float v2, double v3) {
        // Set before the base pass draws so that its output goes to this rectangle; all four
        // fields stay 0 until assigned.
        drawState.setViewport(this.viewX, this.viewY, this.viewWidth, this.viewHeight);
        super.drawPass(drawState, params, framebuffer, framebuffer2, framebuffer3, v, v2, v3);
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
