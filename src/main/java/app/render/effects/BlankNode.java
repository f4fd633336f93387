/*
 * Render pass whose render target is a BlankShader taken from the shared GL resource cache with
 * this node as owner; delete releases everything the cache holds for this node.
 */
package app.render.effects;

import magnifier.BlankShader;
import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;

public final class BlankNode extends BasePass {
    public final BlankShader shader;

    public BlankNode() {
        super();
        BlankShader blankShader = (BlankShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(18));
        this.shader = blankShader;
        this.renderTarget = blankShader;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
