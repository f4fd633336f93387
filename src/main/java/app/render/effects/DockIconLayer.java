/*
 * DockBaseLayer variant that draws with a BlurShader and maps tint and alpha onto its blur colour
 * and radius.
 */
package app.render.effects;

import app.imagecache.GlResourceCache;
import app.render.effect.ShaderPassFactory;
import app.shader.BlurShader;
import app.shader.DockShader;

public final class DockIconLayer extends DockBaseLayer {
    public BlurShader blurMaterial;

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public DockIconLayer(int scale) {
        super(scale);
    }

    @Override
    public final DockShader createMaterial() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        ShaderPassFactory factory = new ShaderPassFactory(12);
        // Assigned during the base constructor; this holds because blurMaterial has no initializer
        // to overwrite it afterward. The returned object also becomes the base material.
        return blurMaterial = (BlurShader) glShaderManager.acquireProgram(owner, factory);
    }

    @Override
    public final void setTint(float red, float green, float blue) {
        float[] tint = blurMaterial.blurTint;
        tint[0] = red;
        tint[1] = green;
        tint[2] = blue;
        // material is the same object as blurMaterial, so this flags the blur shader's changes.
        material.needsUniformUpload = true;
    }

    @Override
    public final void setAlpha(float alpha) {
        float radius = alpha;
        // setAlpha drives blurRadius here, not the base transparency.
        blurMaterial.blurRadius = radius;
        material.needsUniformUpload = true;
    }
}
