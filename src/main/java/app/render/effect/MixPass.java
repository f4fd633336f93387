/*
 * A hidden pass that acquires a MixShader (factory kind 2) from the shared cache under its own
 * ownership and uses it as its program. delete releases what the cache holds for this pass.
 */
package app.render.effect;

import app.imagecache.GlResourceCache;

import shaders.MixShader;

public final class MixPass extends BasePass {

    public final MixShader mixShader;

    public MixPass() {
        this.visible = false;
        GlResourceCache cache = GlResourceCache.INSTANCE;
        this.mixShader = (MixShader) cache.acquireProgram(this, new ShaderPassFactory(2));
        this.renderTarget = this.mixShader;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
