/*
 * Pass that draws a ProgressShader from ShaderPassFactory code 16 and exposes its rate as a
 * settable progress.
 */
package app.render.effects;

import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;
import app.shader.ProgressShader;

public final class DockSpecularLayer extends BasePass {
    public final ProgressShader specularMaterial;

    public DockSpecularLayer() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        ShaderPassFactory factory = new ShaderPassFactory(16);
        // Acquired with this layer as owner, so releaseAll in delete frees it.
        specularMaterial = (ProgressShader) glShaderManager.acquireProgram(owner, factory);
        renderTarget = specularMaterial;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public final void setProgress(float progress) {
        ProgressShader shader = specularMaterial;
        // A null program makes the call a no-op instead of throwing.
        if (shader == null) return;
        shader.rate = progress;
    }
}
