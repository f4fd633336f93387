/*
 * Uses the lock shader factory's mode 0 program as this pass's render target, acquired from the
 * shared cache with this pass as owner and released in delete.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.imagecache.GlResourceCache;
import app.render.ShimmerProgram;

public final class FrostEffect extends BasePass {
    public final ShimmerProgram shader;

    public FrostEffect() {
        ShimmerProgram s = (ShimmerProgram) GlResourceCache.INSTANCE.acquireProgram(this, new LockShaderFactory(0));
        this.shader = s;
        this.renderTarget = s;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
