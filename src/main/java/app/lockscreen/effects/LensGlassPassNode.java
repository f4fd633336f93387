/*
 * Generates a normal map once into the "LensGlass3Pass" render target. Then, on every frame, it
 * binds that target's texture as uNormalTex of the compositing program, which the base pass draws
 * with as its render target. The texture is drawn only on the first frame but re-bound on each
 * one.
 */
package app.lockscreen.effects;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.NormalGenProgram;
import app.render.RateScaleProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import app.render.effects.ShaderFactory;

/**
 * Renders a lens glass effect.
 * <p>
 * The material from {@link NormalGenProgram} is drawn once into the
 * "LensGlass3Pass" target, whose texture is bound as the normal texture
 * on every frame.
 */
public final class LensGlassPassNode extends BasePass {

    // --- State ---
    public boolean firstFrame = true;
    public final DrawState bundle = new DrawState();

    // --- Resources ---
    public final NormalGenProgram material;
    public final Framebuffer lensPass;
    public final RateScaleProgram uniforms;

    /**
     * The width and height size both the material shader and its render target.
     */
    public LensGlassPassNode(int viewportWidth, int viewportHeight) {
        PassParams params = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // 1. Material Shader
        material = (NormalGenProgram) cache.acquireProgram(
                this, new ShaderFactory(viewportWidth, viewportHeight, 22));
        params.setupVertexArray(material, null);
        params.program = material;

        // 2. Target Texture
        lensPass = cache.getRenderTarget("LensGlass3Pass", viewportWidth, viewportHeight, this, true);

        // 3. Draw State Bundle
        bundle.target = lensPass;
        bundle.add(params);

        // 4. Final Compositor Program
        uniforms = (RateScaleProgram) cache.acquireProgram(
                this, new LockShaderFactory(7));
        renderTarget = uniforms;
    }

    @Override
    public void delete() {
        if (bundle != null) {
            bundle.delete();
        }
        // The draw state is deleted here before the cache releases what this pass acquired.
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float scale,
                               float deltaTime, double totalTime) {

        // firstFrame is cleared only after the draw, so the target is filled before its texture is
        // first bound below.
        if (firstFrame) {
            this.bundle.draw();
            firstFrame = false;
        }

        Texture iftTexture = lensPass.getTexture();
        uniforms.setTexture("uNormalTex", iftTexture);

        // The incoming arguments pass straight through; this class only adds the texture binding.
        super.drawPass(bundle, passParams, src, mainPlane, ssr, scale, deltaTime, totalTime);
    }
}
