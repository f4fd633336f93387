/*
 * A pass whose base drawing uses a tiles program, built by ShaderFactory for the given viewport
 * size and set as its render target; delete hands everything acquired for this pass back to the
 * cache.
 */
package app.lockscreen.effects;

import app.imagecache.GlResourceCache;
import app.render.TilesProgram;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;

/**
 * Pass that draws with a tiles program built for the viewport size.
 */
public final class RenderTargetNode extends BasePass {

    public final TilesProgram target;

    public RenderTargetNode(int viewportWidth, int viewportHeight) {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        target = (TilesProgram) cache.acquireProgram(
                this, new ShaderFactory(viewportWidth, viewportHeight, 19));
        this.renderTarget = target;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
