package app.lockscreen.effects;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.BaseScaleProgram;
import app.render.NormalGenProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import app.render.effects.ShaderFactory;

/**
 * Renders a glass pane using a normal map texture.
 * <p>
 * Like {@link GlassPassNode}, the material is drawn once into the
 * "Glass3Pass" target, but its texture is bound as the normal texture
 * on every frame.
 */
public final class NormalGlassPassNode extends BasePass {

    // --- State ---
    public boolean firstFrame = true;
    public final DrawState bundle = new DrawState();

    // --- Resources ---
    public final NormalGenProgram material;
    public final Framebuffer glassPass;
    public final BaseScaleProgram normalUniforms;

    /**
     * Every resource is owned by this node, so releaseAll in delete frees the programs and the
     * shared-named target together.
     */
    public NormalGlassPassNode(int viewportWidth, int viewportHeight) {
        PassParams params = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // 1. Material Shader
        material = (NormalGenProgram) cache.acquireProgram(
                this, new ShaderFactory(viewportWidth, viewportHeight, 21));
        params.setupVertexArray(material, null);
        params.program = material;

        // 2. Target Texture
        glassPass = cache.getRenderTarget("Glass3Pass", viewportWidth, viewportHeight, this, true);

        // 3. Draw State Bundle
        bundle.target = glassPass;
        // The bundle draws the material into Glass3Pass and is drawn once, on the first drawPass.
        bundle.add(params);

        // 4. Final Compositor Program
        normalUniforms = (BaseScaleProgram) cache.acquireProgram(
                this, new LockShaderFactory(2));
        renderTarget = normalUniforms;
    }

    @Override
    public void delete() {
        if (bundle != null) {
            bundle.delete();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {

        // One-time initialization of the glass pass buffer
        if (firstFrame) {
            this.bundle.draw();
            // Cleared after the draw, so a throwing draw is retried next frame. The texture
            // binding below is not part of this one-time step.
            firstFrame = false;
        }

        // Bind the generated normal map
        Texture iftTexture = glassPass.getTexture();
        // Rebound every frame, unlike GlassPassNode, so the program samples whatever texture the
        // target returns now.
        normalUniforms.setTexture("uNormalTex", iftTexture);

        // Drawn after the binding so the sampler reads the generated normal map.
        super.drawPass(bundle, passParams, src, mainPlane, ssr, balance, deltaTime, totalTime);
    }
}
