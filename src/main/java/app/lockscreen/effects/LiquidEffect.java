/*
 * Uses one program, built from preset 29 and owned by this pass, as the base pass's render target;
 * delete releases everything the cache holds for this owner.
 */
package app.lockscreen.effects;

import app.render.effect.BasePass;
import app.imagecache.GlResourceCache;
import app.render.WaveProgram;

public final class LiquidEffect extends BasePass {
    public final WaveProgram shader;

    public LiquidEffect() {
        WaveProgram s = (WaveProgram) GlResourceCache.INSTANCE.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(29));
        this.shader = s;
        this.renderTarget = s;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
