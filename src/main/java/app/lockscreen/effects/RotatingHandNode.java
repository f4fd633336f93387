package app.lockscreen.effects;

import app.imagecache.GlResourceCache;
import app.render.LensProgram;
import app.render.effect.BasePass;

/**
 * Pass that draws with a lens program whose offset and translation
 * follow a base size and a scale.
 */
public final class RotatingHandNode extends BasePass {

    public float scale;
    public final LensProgram uniforms;

    public RotatingHandNode() {
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // Acquire Resource
        uniforms = (LensProgram) cache.acquireProgram(this, new LockShaderFactory(6));
        renderTarget = uniforms;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    /**
     * Stores the scale and updates the lens offset and translation from it.
     */
    public final void setScale(float baseSize, float scale) {
        // Both values grow linearly with baseSize * scale. For example, baseSize 100 and scale 1
        // give lensYOffset 59.5 and translation[1] -20.
        this.scale = scale;
        uniforms.lensYOffset = 0.595f * baseSize * scale;
        uniforms.translation[1] = (-baseSize * 0.2f) * scale;
    }
}
