/*
 * Render pass that draws with a VoronoiShader from the shared GL cache, confined to a viewport
 * rectangle that is assigned from outside through the view fields. drawPass applies that rectangle
 * before handing off to the base pass, and delete releases the cache entries owned by this node.
 */
package app.render.effects;

import draw.DrawState;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import app.render.effect.BasePass;
import app.voronoi.VoronoiShader;

public final class VoronoiNode extends BasePass {
    public final VoronoiShader shader;
    public int viewHeight;
    public int viewWidth;
    public int viewX;
    public int viewY;
    public final int index;

    public VoronoiNode(int index, int h) {
        super();
        this.index = index;
        // Kind 1 makes ShaderFactory build a VoronoiShader, so the cast holds. Passing this node
        // as owner lets releaseAll free the program in delete.
        VoronoiShader voronoiShader = (VoronoiShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderFactory(index, h, 1));
        this.shader = voronoiShader;
        this.renderTarget = voronoiShader;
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
