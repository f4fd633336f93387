/*
 * Uses one program, built from preset 28 and owned by this pass, as the base pass's render target;
 * delete releases everything the cache holds for this owner.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.imagecache.GlResourceCache;
import app.render.BackgroundProgram;

public final class ShimmerEffect extends BasePass {
    public final BackgroundProgram shader;

    public ShimmerEffect() {
        BackgroundProgram s = (BackgroundProgram) GlResourceCache.INSTANCE.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(28));
        this.shader = s;
        this.renderTarget = s;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
