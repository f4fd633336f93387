/*
 * Uses one program from ShaderFactory code 18, sized to the given width and height, as this pass's
 * render target; delete releases everything the cache holds for this owner.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.imagecache.GlResourceCache;
import app.render.SquaresProgram;

public final class TileEffect extends BasePass {
    public final SquaresProgram shader;

    public TileEffect(int width, int height) {
        SquaresProgram s = (SquaresProgram) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderFactory(width, height, 18));
        this.shader = s;
        this.renderTarget = s;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
