package app.lockscreen.effects;

import app.imagecache.GlResourceCache;
import app.render.BlackBorderProgram;
import app.render.effect.BasePass;

/**
 * Pass that draws with a black border program.
 */
public final class PlainNode extends BasePass {

    public final BlackBorderProgram uniforms;

    /**
     * Owns only the program. With no drawPass override, the inherited draw renders it, and delete
     * frees it through releaseAll.
     */
    public PlainNode() {
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // Acquire Resource
        uniforms = (BlackBorderProgram) cache.acquireProgram(this, new LockShaderFactory(5));

        // Set the program as the final render target
        renderTarget = uniforms;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
