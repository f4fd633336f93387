/*
 * Uses one program, built from preset 23 and owned by this pass, as the base pass's render target;
 * delete releases everything the cache holds for this owner.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.imagecache.GlResourceCache;
import app.render.PulseProgram;

public final class CrossfadeEffect extends BasePass {
    public final PulseProgram shader;

    public CrossfadeEffect() {
        PulseProgram pulseProgram = (PulseProgram) GlResourceCache.INSTANCE.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(23));
        this.shader = pulseProgram;
        this.renderTarget = pulseProgram;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
