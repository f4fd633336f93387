/*
 * Draws the DockGlass2Effect program made by EffectFactory code 27 inside a crop viewport that
 * callers fill in.
 */
package app.render.effects;

import app.dock.DockGlass2Effect;
import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import draw.DrawState;
import app.render.effect.BasePass;

public final class DockGlowLayer extends BasePass {
    public final int scale;
    public final DockGlass2Effect glowMaterialHolder;
    /**
     * Crop values are only written from outside this class and are 0 until then.
     */
    public int cropLeft;
    public int cropBottom;
    public int cropWidth;
    public int cropHeight;

    public DockGlowLayer(int width, int height) {
        // scale keeps the width; height only goes to the factory.
        scale = width;
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        EffectFactory factory = new EffectFactory(width, height, 27);
        glowMaterialHolder = (DockGlass2Effect) glShaderManager.acquireProgram(owner, factory);
        renderTarget = glowMaterialHolder;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState pipeline, PassParams pipelineParams, Framebuffer source, Framebuffer secondaryTarget, Framebuffer tertiaryTarget, float time, float value, double frameTime) {
        // Same viewport-then-draw order as the other dock layers.
        pipeline.setViewport(cropLeft, cropBottom, cropWidth, cropHeight);
        super.drawPass(pipeline, pipelineParams, source, secondaryTarget, tertiaryTarget, time, value, frameTime);
    }

}
