/*
 * Uses one program from ShaderFactory code 17, sized to the given width and height, as this pass's
 * render target; delete releases everything the cache holds for this owner.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.imagecache.GlResourceCache;
import app.render.DotGridProgram;

public final class VoronoiEffect extends BasePass {
    public final DotGridProgram shader;

    public VoronoiEffect(int width, int height) {
        DotGridProgram s = (DotGridProgram) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderFactory(width, height, 17));
        this.shader = s;
        this.renderTarget = s;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
