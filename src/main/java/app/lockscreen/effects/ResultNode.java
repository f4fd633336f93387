/*
 * A pass that draws through a cell program taken from the shared cache and set as its render
 * target; delete releases it again.
 */
package app.lockscreen.effects;

import app.imagecache.GlResourceCache;
import app.render.CellProgram;
import app.render.effect.BasePass;

public final class ResultNode extends BasePass {

    public final CellProgram uniforms;

    public ResultNode() {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        this.uniforms = (CellProgram) cache.acquireProgram(this, new LockShaderFactory(13));
        renderTarget = uniforms;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
