/*
 * Render pass that draws through a CellSizeShader acquired from the shared GL cache, and on delete
 * releases every cache resource held for it.
 */
package render.glass;

import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import app.shader2.CellSizeShader;

import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;

public final class PoolEffect extends BasePass {
    public final CellSizeShader pass = (CellSizeShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPresetFactory(17));

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public PoolEffect() {
        this.renderTarget = this.pass;
    }
}
