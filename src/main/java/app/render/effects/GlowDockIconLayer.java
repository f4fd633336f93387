/*
 * DockBaseLayer variant drawing with a DistortionShader. Its time runs at half the frame time, and
 * its tint and alpha map to blurColor and distortionTransparency.
 */
package app.render.effects;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import draw.DrawState;
import app.render.effect.ShaderPassFactory;
import app.shader.DistortionShader;
import app.shader.DockShader;

public final class GlowDockIconLayer extends DockBaseLayer {
    public DistortionShader glowMaterial;

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public GlowDockIconLayer(int scale) {
        super(scale);
    }

    @Override
    public final void drawPass(DrawState pipeline, PassParams pipelineParams, Framebuffer source, Framebuffer secondaryTarget, Framebuffer tertiaryTarget, float time, float value, double frameTime) {
        super.drawPass(pipeline, pipelineParams, source, secondaryTarget, tertiaryTarget, time, value, frameTime);
        // Stored after the base draw call returns; a time of 3.0 gives 1.5.
        glowMaterial.time = time / 2.0F;
    }

    @Override
    public final DockShader createMaterial() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        ShaderPassFactory factory = new ShaderPassFactory(13);
        // Runs from the base constructor; glowMaterial keeps the value because it has no field
        // initializer, and it is the same object as material.
        return glowMaterial = (DistortionShader) glShaderManager.acquireProgram(owner, factory);
    }

    @Override
    public final void setTint(float red, float green, float blue) {
        float[] tint = glowMaterial.blurColor;
        tint[0] = red;
        tint[1] = green;
        tint[2] = blue;
        // Flags the shared material, which is glowMaterial itself.
        material.needsUniformUpload = true;
    }

    @Override
    public final void setAlpha(float alpha) {
        float radius = alpha;
        glowMaterial.distortionTransparency = radius;
        material.needsUniformUpload = true;
    }

}
